// Stand-in for PolyScope's Recipe: a stream of values, handed on to an RxJava Observable.
package com.ur.lang.react;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;
import javax.swing.SwingUtilities;

public class Recipe<T> {

  private static final Scheduler UI_THREAD = Schedulers.from(new Executor() {
    public void execute(Runnable command) {
      SwingUtilities.invokeLater(command);
    }
  });

  private final Observable<T> observable;

  public Recipe(Observable<T> observable) {
    this.observable = observable;
  }

  public <R> Recipe<R> map(final Function<? super T, ? extends R> function) {
    return new Recipe<R>(observable.map(new io.reactivex.rxjava3.functions.Function<T, R>() {
      public R apply(T value) {
        return function.call(value);
      }
    }));
  }

  public Recipe<T> distinctUntilChanged() {
    return new Recipe<T>(observable.distinctUntilChanged());
  }

  /** The steps after this one run on Swing's event thread */
  public Recipe<T> executeOnUIThread() {
    return new Recipe<T>(observable.observeOn(UI_THREAD));
  }

  /** The steps after this one run on a background thread */
  public Recipe<T> executeOnIOThread() {
    return new Recipe<T>(observable.observeOn(Schedulers.io()));
  }

  public void subscribe(final Consumer<? super T> consumer) {
    observable.subscribe(new io.reactivex.rxjava3.functions.Consumer<T>() {
      public void accept(T value) {
        consumer.accept(value);
      }
    });
  }

  public void forEach(Consumer<? super T> consumer) {
    subscribe(consumer);
  }

  /** Provides the latest value of the stream */
  public Provider<T> lastProvider() {
    final AtomicReference<T> last = new AtomicReference<T>();
    observable.subscribe(new io.reactivex.rxjava3.functions.Consumer<T>() {
      public void accept(T value) {
        last.set(value);
      }
    });
    return new Provider<T>() {
      public T get() {
        return last.get();
      }
    };
  }
}
