// Stand-in for the maker's native TagLib wrapper (KTagLib, served by no registry): the members the app calls.
package com.simplecityapps.ktaglib;

public class KTagLib {
    public KTagLib() {
    }
}
