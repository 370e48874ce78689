// Stand-in for pdfium-android (com.github.barteksc:pdfium-android): the plain Java PDF reader behind PdfiumCore (page tree, info, outline, page text; an encrypted file is reported as needing its password).
package com.shockwave.pdfium;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.DataFormatException;
import java.util.zip.Inflater;


final class PdfParser {

    static final String FORMAT_ERROR = "File not in PDF format or corrupted.";
    static final String PASSWORD_ERROR = "Password required or incorrect password";


    // PDF values: null, Boolean, Long, Double, byte[] (string), Name, Ref, List, Map, Stream.
    private static final class Name {
        final String value;

        Name(String value) {
            this.value = value;
        }
    }

    private static final class Ref {
        final int num;
        final int gen;

        Ref(int num, int gen) {
            this.num = num;
            this.gen = gen;
        }
    }

    private static final class Keyword {
        final String text;

        Keyword(String text) {
            this.text = text;
        }
    }

    private static final class Stream {
        final Map<String, Object> dict;
        final byte[] raw;
        final int num;
        final int gen;

        Stream(Map<String, Object> dict, byte[] raw, int num, int gen) {
            this.dict = dict;
            this.raw = raw;
            this.num = num;
            this.gen = gen;
        }
    }

    private static final class EndOfData extends RuntimeException {
    }

    private final byte[] data;
    private final Map<Integer, Object> objects = new HashMap<>();
    private final Map<String, Object> trailer = new HashMap<>();
    private final List<Map<String, Object>> pages = new ArrayList<>();
    private final Map<Integer, Integer> pageIndexByObject = new HashMap<>();
    private final Map<Integer, List<String>> pageTexts = new HashMap<>();
    private Map<String, Object> catalog;

    private PdfParser(byte[] data) {
        this.data = data;
    }

    static PdfDocument open(byte[] data, String password) throws IOException {
        if (data == null || !startsLikePdf(data)) {
            throw new IOException(FORMAT_ERROR);
        }
        PdfParser parser = new PdfParser(data);
        try {
            parser.index();
            parser.setUpSecurity(password == null ? "" : password);
            parser.expandObjectStreams();
            return parser.build();
        } catch (RuntimeException e) {
            throw new IOException(FORMAT_ERROR, e);
        }
    }

    private static boolean startsLikePdf(byte[] data) {
        String head = new String(data, 0, Math.min(data.length, 1024), StandardCharsets.ISO_8859_1);
        return head.contains("%PDF-");
    }

    // ---- finding the objects --------------------------------------------------------------

    private void index() {
        String text = new String(data, StandardCharsets.ISO_8859_1);
        TreeMap<Integer, Map<String, Object>> trailers = new TreeMap<>();

        Matcher m = Pattern.compile("(?<![0-9])(\\d+)\\s+(\\d+)\\s+obj\\b").matcher(text);
        int from = 0;
        while (from < text.length() && m.find(from)) {
            from = m.end();
            int num;
            int gen;
            try {
                num = Integer.parseInt(m.group(1));
                gen = Integer.parseInt(m.group(2));
            } catch (NumberFormatException e) {
                continue;
            }
            try {
                Lexer lx = new Lexer(data, m.end(), data.length);
                Object value = lx.readObject();
                from = lx.pos;
                Map<String, Object> dict = dict(value);
                if (dict != null && lx.nextIsKeyword("stream")) {
                    int start = lx.pos;
                    if (start < data.length && data[start] == '\r') start++;
                    if (start < data.length && data[start] == '\n') start++;
                    int end = streamEnd(text, dict, start);
                    int stop = text.indexOf("endstream", end);
                    from = stop < 0 ? data.length : stop + 9;
                    value = new Stream(dict, Arrays.copyOfRange(data, start, end), num, gen);
                    if (isName(dict.get("Type"), "XRef")) {
                        trailers.put(m.start(), dict);
                    }
                }
                objects.put(num, value);
            } catch (EndOfData | NumberFormatException e) {
                // a broken object is left out
            }
        }

        Matcher t = Pattern.compile("trailer").matcher(text);
        while (t.find()) {
            try {
                Map<String, Object> dict = dict(new Lexer(data, t.end(), data.length).readObject());
                if (dict != null) trailers.put(t.start(), dict);
            } catch (EndOfData | NumberFormatException e) {
                // not a trailer
            }
        }
        for (Map<String, Object> dict : trailers.values()) {
            trailer.putAll(dict);
        }
    }

    private int streamEnd(String text, Map<String, Object> dict, int start) {
        Object length = dict.get("Length");
        if (length instanceof Long) {
            long end = start + (Long) length;
            if (end <= data.length) {
                int i = (int) end;
                while (i < data.length && isWhite(data[i] & 0xff)) i++;
                if (text.startsWith("endstream", i)) return (int) end;
            }
        }
        int stop = text.indexOf("endstream", start);
        if (stop < 0) return data.length;
        int end = stop;
        if (end > start && data[end - 1] == '\n') end--;
        if (end > start && data[end - 1] == '\r') end--;
        return end;
    }

    private void expandObjectStreams() {
        for (Object value : new ArrayList<>(objects.values())) {
            if (!(value instanceof Stream)) continue;
            Stream s = (Stream) value;
            if (!isName(s.dict.get("Type"), "ObjStm")) continue;
            byte[] content = decode(s);
            if (content == null) continue;
            int n = intOf(s.dict.get("N"), 0);
            int first = intOf(s.dict.get("First"), 0);
            try {
                Lexer header = new Lexer(content, 0, content.length);
                for (int i = 0; i < n; i++) {
                    int num = ((Long) header.token()).intValue();
                    int offset = ((Long) header.token()).intValue();
                    if (objects.containsKey(num)) continue;
                    objects.put(num, new Lexer(content, first + offset, content.length).readObject());
                }
            } catch (EndOfData | ClassCastException e) {
                // the rest of this object stream is unreadable
            }
        }
    }

    // ---- building the document ------------------------------------------------------------

    private PdfDocument build() throws IOException {
        catalog = dict(resolve(trailer.get("Root")));
        if (catalog == null) {
            for (Object value : objects.values()) {
                Map<String, Object> dict = dict(value);
                if (dict != null && isName(dict.get("Type"), "Catalog")) {
                    catalog = dict;
                    break;
                }
            }
        }
        if (catalog == null) throw new IOException(FORMAT_ERROR);

        collectPages(catalog.get("Pages"), new HashSet<>());
        if (pages.isEmpty()) {
            for (Map.Entry<Integer, Object> e : new TreeMap<>(objects).entrySet()) {
                Map<String, Object> dict = dict(e.getValue());
                if (dict != null && isName(dict.get("Type"), "Page")) {
                    pageIndexByObject.put(e.getKey(), pages.size());
                    pages.add(dict);
                }
            }
        }

        PdfDocument doc = new PdfDocument();
        doc.parser = this;
        doc.pageCount = pages.size();

        Map<String, Object> info = dict(resolve(trailer.get("Info")));
        if (info == null) info = Collections.emptyMap();
        doc.meta.title = text(info.get("Title"));
        doc.meta.author = text(info.get("Author"));
        doc.meta.subject = text(info.get("Subject"));
        doc.meta.keywords = text(info.get("Keywords"));
        doc.meta.creator = text(info.get("Creator"));
        doc.meta.producer = text(info.get("Producer"));
        doc.meta.creationDate = text(info.get("CreationDate"));
        doc.meta.modDate = text(info.get("ModDate"));

        Map<String, Object> outlines = dict(resolve(catalog.get("Outlines")));
        if (outlines != null) {
            readOutline(outlines.get("First"), doc.bookmarks, new HashSet<>());
        }
        return doc;
    }

    private void collectPages(Object node, Set<Object> visited) {
        int num = node instanceof Ref ? ((Ref) node).num : -1;
        Object value = resolve(node);
        if (value == null || !visited.add(num >= 0 ? (Object) num : value)) return;
        Map<String, Object> dict = dict(value);
        if (dict == null) return;
        Object kids = resolve(dict.get("Kids"));
        if (kids instanceof List && !isName(dict.get("Type"), "Page")) {
            for (Object kid : (List<?>) kids) {
                collectPages(kid, visited);
            }
        } else {
            if (num >= 0) pageIndexByObject.put(num, pages.size());
            pages.add(dict);
        }
    }

    private void readOutline(Object item, List<PdfDocument.Bookmark> into, Set<Object> visited) {
        while (item != null) {
            Object value = resolve(item);
            if (value == null || !visited.add(item instanceof Ref ? (Object) ((Ref) item).num : value)) return;
            Map<String, Object> dict = dict(value);
            if (dict == null) return;
            PdfDocument.Bookmark bookmark = new PdfDocument.Bookmark();
            bookmark.title = text(dict.get("Title"));
            bookmark.pageIdx = destinationPage(dict);
            into.add(bookmark);
            readOutline(dict.get("First"), bookmark.getChildren(), visited);
            item = dict.get("Next");
        }
    }

    private long destinationPage(Map<String, Object> item) {
        Object dest = resolve(item.get("Dest"));
        if (dest == null) {
            Map<String, Object> action = dict(resolve(item.get("A")));
            if (action != null && isName(action.get("S"), "GoTo")) dest = resolve(action.get("D"));
        }
        if (dest instanceof Name || dest instanceof byte[]) dest = resolve(namedDestination(dest));
        if (dest instanceof Map) dest = resolve(((Map<?, ?>) dest).get("D"));
        if (dest instanceof List && !((List<?>) dest).isEmpty()) {
            Object target = ((List<?>) dest).get(0);
            if (target instanceof Ref) {
                Integer index = pageIndexByObject.get(((Ref) target).num);
                return index == null ? -1 : index;
            }
            if (target instanceof Long) return (Long) target;
        }
        return -1;
    }

    private Object namedDestination(Object name) {
        Map<String, Object> dests = dict(resolve(catalog.get("Dests")));
        if (dests != null) {
            String key = name instanceof Name ? ((Name) name).value
                    : new String((byte[]) name, StandardCharsets.ISO_8859_1);
            if (dests.containsKey(key)) return dests.get(key);
        }
        Map<String, Object> names = dict(resolve(catalog.get("Names")));
        if (names == null || !(name instanceof byte[])) return null;
        return searchNameTree(names.get("Dests"), (byte[]) name, new HashSet<>());
    }

    private Object searchNameTree(Object node, byte[] key, Set<Object> visited) {
        Object value = resolve(node);
        if (value == null || !visited.add(node instanceof Ref ? (Object) ((Ref) node).num : value)) return null;
        Map<String, Object> dict = dict(value);
        if (dict == null) return null;
        Object names = resolve(dict.get("Names"));
        if (names instanceof List) {
            List<?> list = (List<?>) names;
            for (int i = 0; i + 1 < list.size(); i += 2) {
                Object k = resolve(list.get(i));
                if (k instanceof byte[] && Arrays.equals((byte[]) k, key)) return list.get(i + 1);
            }
        }
        Object kids = resolve(dict.get("Kids"));
        if (kids instanceof List) {
            for (Object kid : (List<?>) kids) {
                Object found = searchNameTree(kid, key, visited);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The lines of text that a page's content stream shows (simple fonts read as Latin-1). */
    List<String> pageText(int index) {
        List<String> cached = pageTexts.get(index);
        if (cached != null) return cached;
        List<String> lines = new ArrayList<>();
        if (index >= 0 && index < pages.size()) {
            Object contents = resolve(pages.get(index).get("Contents"));
            List<Object> parts = new ArrayList<>();
            if (contents instanceof List) {
                for (Object part : (List<?>) contents) parts.add(resolve(part));
            } else {
                parts.add(contents);
            }
            ByteArrayOutputStream all = new ByteArrayOutputStream();
            for (Object part : parts) {
                if (!(part instanceof Stream)) continue;
                byte[] decoded = decode((Stream) part);
                if (decoded != null) {
                    all.write(decoded, 0, decoded.length);
                    all.write('\n');
                }
            }
            readText(all.toByteArray(), lines);
        }
        pageTexts.put(index, lines);
        return lines;
    }

    private static void readText(byte[] content, List<String> lines) {
        Lexer lx = new Lexer(content, 0, content.length);
        List<Object> operands = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        try {
            while (true) {
                Object o = lx.readObject();
                if (!(o instanceof Keyword)) {
                    operands.add(o);
                    continue;
                }
                String op = ((Keyword) o).text;
                Object last = operands.isEmpty() ? null : operands.get(operands.size() - 1);
                switch (op) {
                    case "Td": case "TD": case "T*": case "Tm": case "ET": case "'": case "\"":
                        flush(line, lines);
                        break;
                    case "ID":
                        lx.skipInlineImage();
                        break;
                    default:
                        break;
                }
                if ((op.equals("Tj") || op.equals("'") || op.equals("\"")) && last instanceof byte[]) {
                    line.append(new String((byte[]) last, StandardCharsets.ISO_8859_1));
                } else if (op.equals("TJ") && last instanceof List) {
                    for (Object part : (List<?>) last) {
                        if (part instanceof byte[]) {
                            line.append(new String((byte[]) part, StandardCharsets.ISO_8859_1));
                        } else if (part instanceof Number && ((Number) part).doubleValue() < -200) {
                            line.append(' ');
                        }
                    }
                }
                operands.clear();
            }
        } catch (EndOfData | NumberFormatException e) {
            flush(line, lines);
        }
    }

    private static void flush(StringBuilder line, List<String> lines) {
        String s = line.toString().replaceAll("[\\x00-\\x1f]", "").trim();
        if (!s.isEmpty()) lines.add(s);
        line.setLength(0);
    }

    // ---- values ---------------------------------------------------------------------------

    private Object resolve(Object value) {
        Set<Integer> seen = new HashSet<>();
        while (value instanceof Ref && seen.add(((Ref) value).num)) {
            value = objects.get(((Ref) value).num);
        }
        return value instanceof Ref ? null : value;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> dict(Object value) {
        if (value instanceof Stream) return ((Stream) value).dict;
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    private static boolean isName(Object value, String name) {
        return value instanceof Name && ((Name) value).value.equals(name);
    }

    private int intOf(Object value, int fallback) {
        value = resolve(value);
        return value instanceof Number ? ((Number) value).intValue() : fallback;
    }

    private String text(Object value) {
        value = resolve(value);
        if (value instanceof Name) return ((Name) value).value;
        if (!(value instanceof byte[])) return "";
        byte[] b = (byte[]) value;
        if (b.length >= 2 && (b[0] & 0xff) == 0xFE && (b[1] & 0xff) == 0xFF) {
            return new String(b, 2, b.length - 2, StandardCharsets.UTF_16BE);
        }
        if (b.length >= 3 && (b[0] & 0xff) == 0xEF && (b[1] & 0xff) == 0xBB && (b[2] & 0xff) == 0xBF) {
            return new String(b, 3, b.length - 3, StandardCharsets.UTF_8);
        }
        return new String(b, StandardCharsets.ISO_8859_1);
    }

    private byte[] decode(Stream s) {
        byte[] d = s.raw;
        Object filter = resolve(s.dict.get("Filter"));
        List<?> filters = filter instanceof List ? (List<?>) filter
                : filter == null ? Collections.emptyList() : Collections.singletonList(filter);
        for (Object f : filters) {
            f = resolve(f);
            if (isName(f, "FlateDecode") || isName(f, "Fl")) {
                d = inflate(d);
            } else {
                return null;
            }
        }
        return d;
    }

    private static byte[] inflate(byte[] in) {
        Inflater inflater = new Inflater();
        inflater.setInput(in);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try {
            while (!inflater.finished()) {
                int n = inflater.inflate(buf);
                if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) break;
                out.write(buf, 0, n);
            }
        } catch (DataFormatException e) {
            // keep what could be inflated
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }

    // ---- encryption ------------------------------------------------------------------------

    /** An encrypted document is not read here: it is reported as needing its password. */
    private void setUpSecurity(String password) throws IOException {
        if (trailer.get("Encrypt") != null) throw new PdfPasswordException(PASSWORD_ERROR);
    }

    private static boolean isWhite(int c) {
        return c == 0 || c == 9 || c == 10 || c == 12 || c == 13 || c == 32;
    }

    private static boolean isDelimiter(int c) {
        return c == '(' || c == ')' || c == '<' || c == '>' || c == '[' || c == ']'
                || c == '{' || c == '}' || c == '/' || c == '%';
    }

    // ---- tokens ---------------------------------------------------------------------------

    private static final class Lexer {
        final byte[] buf;
        final int end;
        int pos;

        Lexer(byte[] buf, int pos, int end) {
            this.buf = buf;
            this.pos = pos;
            this.end = end;
        }

        Object readObject() {
            Object t = token();
            if (t instanceof Keyword) {
                switch (((Keyword) t).text) {
                    case "<<": return readDict();
                    case "[": return readArray();
                    case "true": return Boolean.TRUE;
                    case "false": return Boolean.FALSE;
                    case "null": return null;
                    default: return t;
                }
            }
            if (t instanceof Long && (Long) t >= 0) {
                int save = pos;
                try {
                    Object gen = token();
                    if (gen instanceof Long) {
                        Object r = token();
                        if (r instanceof Keyword && ((Keyword) r).text.equals("R")) {
                            return new Ref(((Long) t).intValue(), ((Long) gen).intValue());
                        }
                    }
                } catch (EndOfData | NumberFormatException e) {
                    // not a reference
                }
                pos = save;
            }
            return t;
        }

        private Map<String, Object> readDict() {
            Map<String, Object> dict = new LinkedHashMap<>();
            while (true) {
                Object key = readObject();
                if (key instanceof Keyword && ((Keyword) key).text.equals(">>")) return dict;
                if (!(key instanceof Name)) continue;
                Object value = readObject();
                if (value instanceof Keyword && ((Keyword) value).text.equals(">>")) return dict;
                if (value != null) dict.put(((Name) key).value, value);
            }
        }

        private List<Object> readArray() {
            List<Object> list = new ArrayList<>();
            while (true) {
                Object value = readObject();
                if (value instanceof Keyword && ((Keyword) value).text.equals("]")) return list;
                list.add(value);
            }
        }

        boolean nextIsKeyword(String word) {
            int save = pos;
            try {
                Object t = token();
                if (t instanceof Keyword && ((Keyword) t).text.equals(word)) return true;
            } catch (EndOfData | NumberFormatException e) {
                // nothing follows
            }
            pos = save;
            return false;
        }

        void skipInlineImage() {
            pos++;
            while (pos + 1 < end) {
                if (buf[pos] == 'E' && buf[pos + 1] == 'I' && isWhite(buf[pos - 1] & 0xff)
                        && (pos + 2 >= end || isWhite(buf[pos + 2] & 0xff))) {
                    pos += 2;
                    return;
                }
                pos++;
            }
            pos = end;
        }

        Object token() {
            skipWhite();
            if (pos >= end) throw new EndOfData();
            int c = buf[pos] & 0xff;
            switch (c) {
                case '/':
                    pos++;
                    return new Name(readRegular(true));
                case '(':
                    pos++;
                    return readLiteral();
                case '<':
                    if (pos + 1 < end && buf[pos + 1] == '<') {
                        pos += 2;
                        return new Keyword("<<");
                    }
                    pos++;
                    return readHex();
                case '>':
                    if (pos + 1 < end && buf[pos + 1] == '>') {
                        pos += 2;
                        return new Keyword(">>");
                    }
                    pos++;
                    return new Keyword(">");
                case '[': case ']': case '{': case '}': case ')':
                    pos++;
                    return new Keyword(String.valueOf((char) c));
                default:
                    break;
            }
            String word = readRegular(false);
            char first = word.charAt(0);
            if (first == '+' || first == '-' || first == '.' || (first >= '0' && first <= '9')) {
                try {
                    if (word.indexOf('.') >= 0) return Double.parseDouble(word);
                    return Long.parseLong(word);
                } catch (NumberFormatException e) {
                    return new Keyword(word);
                }
            }
            return new Keyword(word);
        }

        private void skipWhite() {
            while (pos < end) {
                int c = buf[pos] & 0xff;
                if (c == '%') {
                    while (pos < end && buf[pos] != '\n' && buf[pos] != '\r') pos++;
                } else if (isWhite(c)) {
                    pos++;
                } else {
                    return;
                }
            }
        }

        private String readRegular(boolean name) {
            StringBuilder sb = new StringBuilder();
            while (pos < end) {
                int c = buf[pos] & 0xff;
                if (isWhite(c) || isDelimiter(c)) break;
                if (name && c == '#' && pos + 2 < end) {
                    try {
                        sb.append((char) Integer.parseInt(new String(buf, pos + 1, 2, StandardCharsets.ISO_8859_1), 16));
                        pos += 3;
                        continue;
                    } catch (NumberFormatException e) {
                        // a plain '#'
                    }
                }
                sb.append((char) c);
                pos++;
            }
            if (sb.length() == 0 && !name) {
                sb.append((char) (buf[pos] & 0xff));
                pos++;
            }
            return sb.toString();
        }

        private byte[] readLiteral() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int depth = 1;
            while (pos < end) {
                int c = buf[pos++] & 0xff;
                if (c == '\\' && pos < end) {
                    int n = buf[pos++] & 0xff;
                    switch (n) {
                        case 'n': out.write('\n'); break;
                        case 'r': out.write('\r'); break;
                        case 't': out.write('\t'); break;
                        case 'b': out.write('\b'); break;
                        case 'f': out.write('\f'); break;
                        case '\r':
                            if (pos < end && buf[pos] == '\n') pos++;
                            break;
                        case '\n':
                            break;
                        default:
                            if (n >= '0' && n <= '7') {
                                int value = n - '0';
                                for (int i = 0; i < 2 && pos < end && buf[pos] >= '0' && buf[pos] <= '7'; i++) {
                                    value = value * 8 + (buf[pos++] - '0');
                                }
                                out.write(value);
                            } else {
                                out.write(n);
                            }
                    }
                    continue;
                }
                if (c == '(') depth++;
                if (c == ')' && --depth == 0) break;
                out.write(c);
            }
            return out.toByteArray();
        }

        private byte[] readHex() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int high = -1;
            while (pos < end) {
                int c = buf[pos++] & 0xff;
                if (c == '>') break;
                int digit = Character.digit(c, 16);
                if (digit < 0) continue;
                if (high < 0) {
                    high = digit;
                } else {
                    out.write(high * 16 + digit);
                    high = -1;
                }
            }
            if (high >= 0) out.write(high * 16);
            return out.toByteArray();
        }
    }
}
