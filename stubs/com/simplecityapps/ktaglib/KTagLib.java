// Stand-in for the maker's native TagLib wrapper (KTagLib, served by no registry): the members the app calls.
// The tags are read by jaudiotagger (net.jthink:jaudiotagger, served), from a copy of the file's content.
package com.simplecityapps.ktaglib;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.jaudiotagger.audio.AudioFile;
import org.jaudiotagger.audio.AudioFileIO;
import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;
import org.jaudiotagger.tag.TagField;
import org.jaudiotagger.tag.TagTextField;
import org.jaudiotagger.tag.id3.AbstractID3v2Frame;
import org.jaudiotagger.tag.id3.framebody.FrameBodyTXXX;

public class KTagLib {
    /** TagLib's property names, and the field each is read from. */
    private static final Map<String, FieldKey> KEYS = new LinkedHashMap<>();

    /** jaudiotagger logs each chunk it reads; kept here so that the level set stays. */
    private static final Logger LOGGER = Logger.getLogger("org.jaudiotagger");

    static {
        LOGGER.setLevel(Level.OFF);
        KEYS.put("TITLE", FieldKey.TITLE);
        KEYS.put("ARTIST", FieldKey.ARTIST);
        KEYS.put("ALBUMARTIST", FieldKey.ALBUM_ARTIST);
        KEYS.put("ALBUM", FieldKey.ALBUM);
        KEYS.put("TRACKNUMBER", FieldKey.TRACK);
        KEYS.put("DISCNUMBER", FieldKey.DISC_NO);
        KEYS.put("DATE", FieldKey.YEAR);
        KEYS.put("GENRE", FieldKey.GENRE);
    }

    public KTagLib() {
    }

    /**
     * Reads the tags and the length of a file from its content, whose name gives its format (by its extension). The
     * caller closes the stream. Returns null when the file can't be read as audio.
     */
    public Metadata getMetadata(InputStream in, String fileName) {
        int dot = fileName.lastIndexOf('.');
        File copy = null;
        try {
            copy = File.createTempFile("ktaglib", dot < 0 ? "" : fileName.substring(dot));
            try (FileOutputStream out = new FileOutputStream(copy)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            }
            AudioFile audioFile = AudioFileIO.read(copy);
            Map<String, List<String>> properties = new LinkedHashMap<>();
            Tag tag = audioFile.getTag();
            if (tag != null) {
                for (Map.Entry<String, FieldKey> key : KEYS.entrySet()) {
                    List<String> values = new ArrayList<>(tag.getAll(key.getValue()));
                    values.removeIf(String::isEmpty);
                    if (!values.isEmpty()) {
                        properties.put(key.getKey(), values);
                    }
                }
                // Replay gain has no common field: it is a user text frame (ID3) or a plain comment field.
                for (Iterator<TagField> fields = tag.getFields(); fields.hasNext(); ) {
                    TagField field = fields.next();
                    String name = field.getId();
                    String value = field instanceof TagTextField ? ((TagTextField) field).getContent() : null;
                    if (field instanceof AbstractID3v2Frame && ((AbstractID3v2Frame) field).getBody() instanceof FrameBodyTXXX) {
                        FrameBodyTXXX body = (FrameBodyTXXX) ((AbstractID3v2Frame) field).getBody();
                        name = body.getDescription();
                        value = body.getText();
                    }
                    name = name.toUpperCase(Locale.ROOT);
                    if (name.startsWith("REPLAYGAIN_") && value != null) {
                        properties.computeIfAbsent(name, k -> new ArrayList<>()).add(value);
                    }
                }
            }
            return new Metadata(properties, (int) Math.round(audioFile.getAudioHeader().getPreciseTrackLength() * 1000));
        } catch (Exception e) {
            return null;
        } finally {
            if (copy != null) {
                copy.delete();
            }
        }
    }
}
