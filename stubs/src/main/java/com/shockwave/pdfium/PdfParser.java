// Stand-in for pdfium-android (com.github.barteksc:pdfium-android): the plain Java PDF reader behind PdfiumCore (page tree, info, outline, page text, standard security handler).
package com.shockwave.pdfium;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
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

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

final class PdfParser {

    static final String FORMAT_ERROR = "File not in PDF format or corrupted.";
    static final String PASSWORD_ERROR = "Password required or incorrect password";

    private static final byte[] PADDING = {
            0x28, (byte) 0xBF, 0x4E, 0x5E, 0x4E, 0x75, (byte) 0x8A, 0x41,
            0x64, 0x00, 0x4E, 0x56, (byte) 0xFF, (byte) 0xFA, 0x01, 0x08,
            0x2E, 0x2E, 0x00, (byte) 0xB6, (byte) 0xD0, 0x68, 0x3E, (byte) 0x80,
            0x2F, 0x0C, (byte) 0xA9, (byte) 0xFE, 0x64, 0x53, 0x69, 0x7A};

    private static final int NONE = 0, RC4 = 1, AES128 = 2, AES256 = 3;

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
    private final Map<Integer, Integer> generations = new HashMap<>();
    private final Map<String, Object> trailer = new HashMap<>();
    private final List<Map<String, Object>> pages = new ArrayList<>();
    private final Map<Integer, Integer> pageIndexByObject = new HashMap<>();
    private final Map<Integer, List<String>> pageTexts = new HashMap<>();
    private Map<String, Object> catalog;

    private byte[] fileKey;
    private int keyLength;
    private int streamMethod = NONE;
    private int stringMethod = NONE;
    private int encryptObject = -1;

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
                generations.put(num, gen);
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
                    generations.put(num, 0);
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
        if (!isName(s.dict.get("Type"), "XRef")) d = decrypt(d, s.num, s.gen, streamMethod);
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

    // ---- standard security handler --------------------------------------------------------

    private void setUpSecurity(String password) throws IOException {
        Object encrypt = trailer.get("Encrypt");
        if (encrypt == null) return;
        if (encrypt instanceof Ref) encryptObject = ((Ref) encrypt).num;
        Map<String, Object> ed = dict(resolve(encrypt));
        if (ed == null) return;
        if (!isName(resolve(ed.get("Filter")), "Standard")) {
            throw new IOException("Unsupported security scheme");
        }
        int v = intOf(ed.get("V"), 0);
        int r = intOf(ed.get("R"), 2);
        byte[] o = bytesOf(ed.get("O"));
        byte[] u = bytesOf(ed.get("U"));
        int p = intOf(ed.get("P"), 0);
        Object ids = resolve(trailer.get("ID"));
        byte[] id0 = ids instanceof List && !((List<?>) ids).isEmpty() ? bytesOf(((List<?>) ids).get(0)) : new byte[0];
        boolean encryptMetadata = !Boolean.FALSE.equals(resolve(ed.get("EncryptMetadata")));

        try {
            if (r >= 5) {
                byte[] pw = password.getBytes(StandardCharsets.UTF_8);
                if (pw.length > 127) pw = Arrays.copyOf(pw, 127);
                fileKey = authenticateAes256(pw, r, o, u, bytesOf(ed.get("OE")), bytesOf(ed.get("UE")));
                keyLength = 32;
            } else {
                int bits = ed.containsKey("Length") ? intOf(ed.get("Length"), 40) : (v == 4 ? 128 : 40);
                keyLength = r == 2 ? 5 : Math.max(5, Math.min(16, bits / 8));
                byte[] pw = password.getBytes(StandardCharsets.ISO_8859_1);
                fileKey = checkUserPassword(pw, r, o, u, p, id0, encryptMetadata);
                if (fileKey == null) fileKey = checkUserPassword(ownerToUser(pw, r, o), r, o, u, p, id0, encryptMetadata);
            }
        } catch (GeneralSecurityException e) {
            throw new IOException(e);
        }
        if (fileKey == null) throw new PdfPasswordException(PASSWORD_ERROR);

        if (v >= 4) {
            streamMethod = cryptMethod(ed, resolve(ed.get("StmF")));
            stringMethod = cryptMethod(ed, resolve(ed.get("StrF")));
        } else {
            streamMethod = RC4;
            stringMethod = RC4;
        }
        for (Map.Entry<Integer, Object> e : objects.entrySet()) {
            int num = e.getKey();
            if (num == encryptObject) continue;
            Object value = e.getValue();
            if (value instanceof Stream) {
                Stream s = (Stream) value;
                if (!isName(s.dict.get("Type"), "XRef")) decryptStrings(s.dict, s.num, s.gen);
            } else {
                e.setValue(decryptStrings(value, num, generations.get(num)));
            }
        }
    }

    private int cryptMethod(Map<String, Object> ed, Object filterName) {
        if (!(filterName instanceof Name) || isName(filterName, "Identity")) return NONE;
        Map<String, Object> filters = dict(resolve(ed.get("CF")));
        Map<String, Object> filter = filters == null ? null : dict(resolve(filters.get(((Name) filterName).value)));
        Object cfm = filter == null ? null : resolve(filter.get("CFM"));
        if (isName(cfm, "V2")) return RC4;
        if (isName(cfm, "AESV2")) return AES128;
        if (isName(cfm, "AESV3")) return AES256;
        return NONE;
    }

    private byte[] bytesOf(Object value) {
        value = resolve(value);
        return value instanceof byte[] ? (byte[]) value : new byte[0];
    }

    private byte[] checkUserPassword(byte[] pw, int r, byte[] o, byte[] u, int p, byte[] id0,
                                     boolean encryptMetadata) throws GeneralSecurityException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        md5.update(pad(pw));
        md5.update(Arrays.copyOf(o, 32));
        md5.update(new byte[]{(byte) p, (byte) (p >> 8), (byte) (p >> 16), (byte) (p >> 24)});
        md5.update(id0);
        if (r >= 4 && !encryptMetadata) md5.update(new byte[]{-1, -1, -1, -1});
        byte[] hash = md5.digest();
        if (r >= 3) {
            for (int i = 0; i < 50; i++) hash = md5.digest(Arrays.copyOf(hash, keyLength));
        }
        byte[] key = Arrays.copyOf(hash, keyLength);

        byte[] check;
        int compare;
        if (r == 2) {
            check = rc4(key, PADDING);
            compare = 32;
        } else {
            md5.update(PADDING);
            check = rc4(key, md5.digest(id0));
            for (int i = 1; i <= 19; i++) check = rc4(xor(key, i), check);
            compare = 16;
        }
        if (u.length < compare) return null;
        return Arrays.equals(Arrays.copyOf(check, compare), Arrays.copyOf(u, compare)) ? key : null;
    }

    private byte[] ownerToUser(byte[] ownerPw, int r, byte[] o) throws GeneralSecurityException {
        MessageDigest md5 = MessageDigest.getInstance("MD5");
        byte[] hash = md5.digest(pad(ownerPw));
        if (r >= 3) {
            for (int i = 0; i < 50; i++) hash = md5.digest(hash);
        }
        byte[] key = Arrays.copyOf(hash, keyLength);
        byte[] user = Arrays.copyOf(o, 32);
        if (r == 2) {
            user = rc4(key, user);
        } else {
            for (int i = 19; i >= 0; i--) user = rc4(xor(key, i), user);
        }
        return user;
    }

    private static byte[] authenticateAes256(byte[] pw, int r, byte[] o, byte[] u, byte[] oe, byte[] ue)
            throws GeneralSecurityException {
        if (o.length < 48 || u.length < 48) return null;
        byte[] u48 = Arrays.copyOf(u, 48);
        byte[] intermediate;
        byte[] wrapped;
        if (Arrays.equals(hash256(r, pw, Arrays.copyOfRange(u, 32, 40), new byte[0]), Arrays.copyOf(u, 32))) {
            intermediate = hash256(r, pw, Arrays.copyOfRange(u, 40, 48), new byte[0]);
            wrapped = ue;
        } else if (Arrays.equals(hash256(r, pw, Arrays.copyOfRange(o, 32, 40), u48), Arrays.copyOf(o, 32))) {
            intermediate = hash256(r, pw, Arrays.copyOfRange(o, 40, 48), u48);
            wrapped = oe;
        } else {
            return null;
        }
        if (wrapped.length < 32) return null;
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(intermediate, "AES"), new IvParameterSpec(new byte[16]));
        return aes.doFinal(wrapped, 0, 32);
    }

    private static byte[] hash256(int r, byte[] pw, byte[] salt, byte[] udata) throws GeneralSecurityException {
        byte[] k = MessageDigest.getInstance("SHA-256").digest(concat(pw, salt, udata));
        if (r == 5) return k;
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        for (int round = 0; ; round++) {
            byte[] one = concat(pw, k, udata);
            byte[] k1 = new byte[one.length * 64];
            for (int i = 0; i < 64; i++) System.arraycopy(one, 0, k1, i * one.length, one.length);
            aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(k, 16), "AES"),
                    new IvParameterSpec(Arrays.copyOfRange(k, 16, 32)));
            byte[] e = aes.doFinal(k1);
            int sum = 0;
            for (int i = 0; i < 16; i++) sum += e[i] & 0xff;
            String algorithm = sum % 3 == 0 ? "SHA-256" : sum % 3 == 1 ? "SHA-384" : "SHA-512";
            k = MessageDigest.getInstance(algorithm).digest(e);
            if (round >= 63 && (e[e.length - 1] & 0xff) <= round - 32) break;
        }
        return Arrays.copyOf(k, 32);
    }

    private Object decryptStrings(Object value, int num, int gen) {
        if (value instanceof byte[]) return decrypt((byte[]) value, num, gen, stringMethod);
        if (value instanceof List) {
            @SuppressWarnings("unchecked")
            List<Object> list = (List<Object>) value;
            for (int i = 0; i < list.size(); i++) list.set(i, decryptStrings(list.get(i), num, gen));
        } else if (value instanceof Map) {
            @SuppressWarnings("unchecked")
            Map<String, Object> map = (Map<String, Object>) value;
            for (Map.Entry<String, Object> e : map.entrySet()) e.setValue(decryptStrings(e.getValue(), num, gen));
        }
        return value;
    }

    private byte[] decrypt(byte[] in, int num, int gen, int method) {
        if (fileKey == null || method == NONE) return in;
        try {
            if (method == AES256) return aesDecrypt(fileKey, in);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(fileKey);
            md5.update(new byte[]{(byte) num, (byte) (num >> 8), (byte) (num >> 16), (byte) gen, (byte) (gen >> 8)});
            if (method == AES128) md5.update(new byte[]{0x73, 0x41, 0x6C, 0x54});
            byte[] key = Arrays.copyOf(md5.digest(), Math.min(keyLength + 5, 16));
            return method == RC4 ? rc4(key, in) : aesDecrypt(key, in);
        } catch (GeneralSecurityException e) {
            return new byte[0];
        }
    }

    private static byte[] aesDecrypt(byte[] key, byte[] in) throws GeneralSecurityException {
        if (in.length < 32) return new byte[0];
        int length = (in.length - 16) / 16 * 16;
        Cipher aes = Cipher.getInstance("AES/CBC/NoPadding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(in, 16)));
        byte[] out = aes.doFinal(in, 16, length);
        int pad = out[out.length - 1] & 0xff;
        return pad >= 1 && pad <= 16 ? Arrays.copyOf(out, out.length - pad) : out;
    }

    private static byte[] pad(byte[] pw) {
        byte[] out = new byte[32];
        int n = Math.min(pw.length, 32);
        System.arraycopy(pw, 0, out, 0, n);
        System.arraycopy(PADDING, 0, out, n, 32 - n);
        return out;
    }

    private static byte[] xor(byte[] key, int x) {
        byte[] out = new byte[key.length];
        for (int i = 0; i < key.length; i++) out[i] = (byte) (key[i] ^ x);
        return out;
    }

    private static byte[] rc4(byte[] key, byte[] in) {
        int[] s = new int[256];
        for (int i = 0; i < 256; i++) s[i] = i;
        for (int i = 0, j = 0; i < 256; i++) {
            j = (j + s[i] + (key[i % key.length] & 0xff)) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
        }
        byte[] out = new byte[in.length];
        for (int n = 0, i = 0, j = 0; n < in.length; n++) {
            i = (i + 1) & 0xff;
            j = (j + s[i]) & 0xff;
            int t = s[i];
            s[i] = s[j];
            s[j] = t;
            out[n] = (byte) (in[n] ^ s[(s[i] + s[j]) & 0xff]);
        }
        return out;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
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
