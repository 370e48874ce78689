package util.proto;

import android.text.TextUtils;

import com.google.android.gms.common.internal.f_2;

import f8.a0_2;

import k5.vo0;

import t5.fh;

public class ProtoTextUtil {
    /**
     * Copies the entry's values into a new vo0, using the t/v pair when v is set
     * and the q/r pair otherwise.
     */
    public static vo0 toProto(a0_2 entry) {
        // A non-empty v selects the t/v pair, stored in result.q and result.t. Otherwise q and r
        // go to result.r and result.s. u is copied in both cases.
        if (!TextUtils.isEmpty(entry.v)) {
            String t = entry.t;
            String v = entry.v;
            boolean u = entry.u;
            vo0 result = new vo0();
            f_2.e(t);
            result.q = t;
            f_2.e(v);
            result.t = v;
            result.u = u;
            return result;
        }
        String q = entry.q;
        String r = entry.r;
        boolean u = entry.u;
        vo0 result = new vo0();
        f_2.e(q);
        result.r = q;
        f_2.e(r);
        result.s = r;
        result.u = u;
        return result;
    }

    /**
     * Escape a parsed value back to text representation
     * Handles special characters that need escaping
     */
    public static String escapeBytes(fh input) {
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
