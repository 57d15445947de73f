/*
 * Reads the plug-in's texts for a German locale, checking both named text methods, the marking of
 * an unknown key, key lookup, the full key set and the default-locale resource.
 */
package com.ur.polyscope.simulation.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ur.lang.resources.LocaleProvider;
import com.ur.polyscope.simulation.internal.impl.TextResourceImpl;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.Test;

public class TextResourceImplTest {

  @Test
  public void readsTheBundlesTextsAndMarksMissingKeys() {
    // German is asked for, yet the expected texts are the English ones.
    TextResource text = new TextResourceImpl(new LocaleProvider() {
      public Locale getLocale() {
        return Locale.GERMAN;
      }
    });
    assertEquals("Simulation", text.Simulation());
    assertEquals("Real Robot", text.realRobot());
    // An unknown key gives the key between exclamation marks rather than failing.
    assertEquals("!noSuchKey!", text.get("noSuchKey"));
    assertTrue(text.contains("realRobot"));
    assertFalse(text.contains("noSuchKey"));
    List<String> keys = new ArrayList<String>();
    for (String key : text.getKeys()) {
      keys.add(key);
    }
    // Sorting makes the check independent of the order in which the bundle lists its keys; exactly
    // two keys are expected.
    Collections.sort(keys);
    assertEquals(Arrays.asList("Simulation", "realRobot"), keys);
    assertEquals("Simulation", ((TextResourceImpl) text).getDefaultLocale().Simulation());
  }
}
