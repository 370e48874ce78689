package util.proto;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;


public class ProtoTextUtil {
    /**
     * Copies the entry's values into a new vo0, using the t/v pair when v is set
     * and the q/r pair otherwise.
     */
    public static VerifyPhoneRequest toProto(PhoneCredential entry) {
        // A non-empty v selects the t/v pair, stored in result.q and result.t. Otherwise q and r
        // go to result.r and result.s. u is copied in both cases.
        if (!TextUtils.isEmpty(entry.v)) {
            String t = entry.t;
            String v = entry.v;
            boolean u = entry.u;
            VerifyPhoneRequest result = new VerifyPhoneRequest();
            Preconditions.checkNotEmpty(t);
            result.q = t;
            Preconditions.checkNotEmpty(v);
            result.t = v;
            result.u = u;
            return result;
        }
        String q = entry.q;
        String r = entry.r;
        boolean u = entry.u;
        VerifyPhoneRequest result = new VerifyPhoneRequest();
        Preconditions.checkNotEmpty(q);
        result.r = q;
        Preconditions.checkNotEmpty(r);
        result.s = r;
        result.u = u;
        return result;
    }

    /**
     * Escape a parsed value back to text representation
     * Handles special characters that need escaping
     */
    public static String escapeBytes(ByteString input) {
        // The input length is only a starting capacity, since escapes make the text longer.
        StringBuilder builder = new StringBuilder(input.i());

        for (int i = 0; i < input.i(); i++) {
            int b = input.e(i);

            switch (b) {
                case 7:  // '\a' - alert
                    builder.append("\\a");
                    break;
                case 8:  // '\b' - backspace
                    builder.append("\\b");
                    break;
                case 9:  // '\t' - tab
                    builder.append("\\t");
                    break;
                case 10: // '\n' - newline
                    builder.append("\\n");
                    break;
                case 11: // '\v' - vertical tab
                    builder.append("\\v");
                    break;
                case 12: // '\f' - formfeed
                    builder.append("\\f");
                    break;
                case 13: // '\r' - carriage return
                    builder.append("\\r");
                    break;
                case 34: // '"' - double quote
                    builder.append("\\\"");
                    break;
                case 39: // '\'' - single quote
                    builder.append("\\'");
                    break;
                case 92: // '\\' - backslash
                    builder.append("\\\\");
                    break;
                default:
                    // Quote and backslash are handled by the cases above, so they never reach this
                    // branch unescaped.
                    if (b >= 32 && b <= 126) {
                        // Printable ASCII - append as is
                        builder.append((char) b);
                    } else {
                        // Non-printable - escape as octal
                        builder.append('\\');
                        // Three octal digits cover only the low 8 bits. Example: 200 prints as
                        // \310, 0 as \000. A negative value keeps its low 8 bits too, so -1 prints
                        // as \377.
                        builder.append((char) ('0' + ((b >>> 6) & 3)));
                        builder.append((char) ('0' + ((b >>> 3) & 7)));
                        builder.append((char) ('0' + (b & 7)));
                    }
                    break;
            }
        }

        return builder.toString();
    }
}
