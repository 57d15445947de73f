// Stand-in for PolyScope's Builder: handed to ServicesBinder.load once the injector is built.
package com.ur.injection;

public class Builder {
}
