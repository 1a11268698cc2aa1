package decoder;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Server configs travel Base64-encoded (the backend's plain transport encoding); this turns one
 * back into its text. A null config gives null.
 */
public final class Decoder {
    private Decoder() {
    }

    public static String decrypt(String encoded) {
        if (encoded == null) {
            return null;
        }
        // The MIME decoder skips line breaks inside the text, and trim drops whitespace at both
        // ends first.
        return new String(Base64.getMimeDecoder().decode(encoded.trim()), StandardCharsets.UTF_8);
    }
}
