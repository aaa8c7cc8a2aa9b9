// Stand-in (see KTagLib.java): what the tag library reads from one file.
package com.simplecityapps.ktaglib;

import java.util.List;
import java.util.Map;

public class Metadata {
    /** Tag values by TagLib property name: TITLE, ARTIST, ALBUMARTIST, ALBUM, TRACKNUMBER, DISCNUMBER, DATE, GENRE, REPLAYGAIN_*. */
    public final Map<String, List<String>> propertyMap;
    /** Length in milliseconds. */
    public final int duration;

    public Metadata(Map<String, List<String>> propertyMap, int duration) {
        this.propertyMap = propertyMap;
        this.duration = duration;
    }
}
