/*
 * Decodes an ICY stream metadata block into an IcyInfo. The bytes are read as UTF-8 first, and as
 * ISO-8859-1 only if that fails. The buffer is rewound after each attempt, so the raw bytes can
 * still be copied out in full. The decoded text is then scanned for key='value'; pairs, with keys
 * compared without regard to case, and the StreamTitle and StreamUrl values become the title and
 * URL.
 */
package app.stream.icy;

import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.metadata.MetadataInputBuffer;
import com.google.android.exoplayer2.metadata.SimpleMetadataDecoder;
import com.google.android.exoplayer2.metadata.icy.IcyInfo;
import com.google.common.base.Ascii;
import com.google.common.base.Charsets;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class IcyMetadataParser extends SimpleMetadataDecoder {
   /**
    * With DOTALL, values may span line breaks. The lazy groups stop at the first "';".
    * For example, "StreamTitle='A - B';StreamUrl='x';" gives title "A - B" and URL "x".
    */
   public static final Pattern KEY_VALUE_PATTERN = Pattern.compile("(.+?)='(.*?)';", Pattern.DOTALL);
   /**
    * Both decoders are fields reused across calls, which is why each attempt resets its decoder
    * afterwards.
    */
   public final CharsetDecoder primaryDecoder = Charsets.UTF_8.newDecoder();
   public final CharsetDecoder fallbackDecoder = Charsets.ISO_8859_1.newDecoder();

   @Override
   public final Metadata decode(MetadataInputBuffer metadataInputBuffer, ByteBuffer inputBuffer) {
      // Tries the primary charset first and falls back to the second one if it cannot decode the data.
      String decoded;
      try {
         decoded = this.primaryDecoder.decode(inputBuffer).toString();
      } catch (CharacterCodingException primaryError) {
         // The failed decode may have consumed bytes and left decoder state behind, so both are
         // reset before the fallback attempt.
         this.primaryDecoder.reset();
         ((Buffer)inputBuffer).rewind();

         try {
            decoded = this.fallbackDecoder.decode(inputBuffer).toString();
         } catch (CharacterCodingException fallbackError) {
            // If both charsets fail, the result carries only the raw bytes, with a null title and
            // URL.
            decoded = null;
         } finally {
            this.fallbackDecoder.reset();
            ((Buffer)inputBuffer).rewind();
         }
      } finally {
         this.primaryDecoder.reset();
         ((Buffer)inputBuffer).rewind();
      }

      // Copies from position 0 up to the limit, which works because the finally blocks rewound the
      // buffer.
      byte[] rawBytes = new byte[inputBuffer.limit()];
      inputBuffer.get(rawBytes);

      if (decoded == null) {
         return new Metadata(new IcyInfo(rawBytes, null, null));
      }

      Matcher matcher = KEY_VALUE_PATTERN.matcher(decoded);
      String title = null;
      String url = null;

      // Each search starts where the last match ended. If a key repeats, the last value wins, so
      // "StreamTitle='A';StreamTitle='B';" gives title "B".
      for (int index = 0; matcher.find(index); index = matcher.end()) {
         String key = matcher.group(1);
         String value = matcher.group(2);
         if (key != null) {
            String normalizedKey = Ascii.toLowerCase(key);
            if (!normalizedKey.equals("streamurl")) {
               if (normalizedKey.equals("streamtitle")) {
                  title = value;
               }
            } else {
               url = value;
            }
         }
      }

      return new Metadata(new IcyInfo(rawBytes, title, url));
   }
}
