/*
 * Robolectric tests that drive library classes with no app screen behind them, each through its
 * public calls. Solver rows are built, pivoted, substituted and grown; a FlatTable reads a
 * hand-built little-endian buffer and pools allocations. ProtoTextUtil builds phone verification
 * requests and escapes bytes, ObjectBytesMapper turns a crash report into UTF-8 JSON, and Version
 * packs, compares and range-checks its parts. Each test builds its inputs by hand and checks them
 * through the classes' public fields.
 */
package gh.sammie.ghsyllabusapp.library;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.encoding.CrashReport;
import app.encoding.ObjectBytesMapper;
import app.solver.EquationSystem;
import app.solver.LinearRow;
import app.solver.Variable;
import app.version.Version;
import data.buffer.Allocation;
import data.buffer.FlatTable;
import data.buffer.Utf8;
import solvercache.VariableCache;
import util.proto.ByteString;
import util.proto.PhoneCredential;
import util.proto.ProtoTextUtil;
import util.proto.VerifyPhoneRequest;

/** Issue 15: the library pieces that stand alone (no stand-in runs them), each through its public calls. */
@RunWith(RobolectricTestRunner.class)
public class StandAlonePiecesTest {

    /**
     * Registers a new variable by pre-incrementing variablesId and storing the variable at that id
     * in indexedVariables. The exclude array passed to choosePivot is indexed by the same id.
     */
    private static Variable variable(EquationSystem system, int type, String name) {
        Variable v = new Variable(type, name);
        v.id = ++system.variablesId;
        system.cache.indexedVariables[v.id] = v;
        return v;
    }

    @Test
    public void solverRowsBuildPivotSubstituteAndChooseErrorTerms() {
        VariableCache cache = new VariableCache();
        EquationSystem system = new EquationSystem(cache);
        Variable a = variable(system, 1, "a"), b = variable(system, 1, "b"), s = variable(system, 3, "s");

        // a >= b + 5 with slack s, solved for a
        LinearRow row = new LinearRow(cache).addGreaterOrEqual(a, b, s, 5);
        assertEquals("0 = 5.0 - a + b + s", row.toString());
        // Solving for a, whose coefficient is -1, moves it to the left side: 0 = 5 - a + b + s
        // becomes a = 5 + b + s.
        row.setPivot(a);
        assertEquals("a = 5.0 + b + s", row.toString());

        // b becomes known (3): folded into the constant, and b leaves the row
        b.isFinalValue = true;
        b.computedValue = 3;
        // With b final at 3, its term is folded into the constant, 5 + 1×3 = 8, and dropped from
        // the row, so b's usage count goes to 0.
        row.substituteVariable(system, b, true);
        assertEquals("a = 8.0 + s", row.toString());
        assertEquals(0, b.usageInRowCount);

        // an error pair: the negative error term is the pivot candidate, unless excluded
        row.addError(system, 2);
        Variable em = row.choosePivot(system, null);
        assertEquals("em" + em.id, em.name);
        // Sized to the cache's array and indexed by variable id, exclude rules out em; with it
        // gone there is no candidate, and choosePivot returns null.
        boolean[] exclude = new boolean[cache.indexedVariables.length];
        exclude[em.id] = true;
        assertNull(row.choosePivot(system, exclude));

        // 0 = 4 - 2x + y solved for x, and a row of 20 terms (the storage grows past 8)
        Variable x = variable(system, 1, "x"), y = variable(system, 1, "y");
        LinearRow other = new LinearRow(cache);
        other.constant = 4;
        other.storage.putVariable(x, -2);
        other.storage.putVariable(y, 1);
        // Solving for x divides by its coefficient -2, so 0 = 4 - 2x + y becomes x = 2 + 0.5y.
        other.setPivot(x);
        assertEquals("x = 2.0 + 0.5 y", other.toString());
        LinearRow wide = new LinearRow(cache);
        // Each addWeighted adds a fresh variable; all 20 are kept in order, the last at index 19.
        for (int i = 0; i < 20; i++) wide.addWeighted(variable(system, 4, "w" + i));
        assertEquals(20, wide.storage.getSize());
        assertEquals("w19", wide.storage.getVariable(19).name);
        wide.clear();
        assertTrue(wide.isEmpty());
    }

    @Test
    public void flatTableReadsTablesAndPoolsAllocations() {
        // a table at 8 whose vtable (at 0) is 6 bytes long; field at vtable offset 4 -> a vector of 3
        ByteBuffer bb = ByteBuffer.allocate(32).order(ByteOrder.LITTLE_ENDIAN);
        // The buffer's layout: the int 8 at position 8 points back 8 bytes to the vtable at 0; the
        // int 8 at position 12 (table 8 + field 4) points forward to 20, where the 3 sits.
        bb.putShort(0, (short) 6).putShort(2, (short) 8).putShort(4, (short) 4);
        bb.putInt(8, 8).putInt(12, 8).putInt(20, 3);
        FlatTable table = new FlatTable(0);
        assertSame(Utf8.instance, table.items);
        table.init(8, bb);
        // readShort(4) gives the vtable entry 4; readShort(6) is past the 6-byte vtable and gives
        // 0.
        assertEquals(4, table.readShort(4));
        assertEquals(0, table.readShort(6));
        assertEquals(3, table.readIndirectInt(4));
        // With no buffer, readShort falls back to 0.
        table.init(0, null);
        assertEquals(0, table.readShort(4));

        // a pool (kind 1) with three 64 KiB blocks handed out, all three given back
        FlatTable pool = new FlatTable(1);
        pool.offset = 3;
        Allocation a1 = new Allocation(new byte[1]), a2 = new Allocation(new byte[1]), a3 = new Allocation(new byte[1]);
        pool.add(a1);
        pool.addAll(new Allocation[]{a2, a3});
        assertEquals(3, pool.count);
        assertEquals(0, pool.capacity());
        // A size of exactly two blocks leaves all three handed out, but one byte more than a
        // single block cuts the count to two and clears the freed slot.
        pool.setSize(2 * 65536);
        assertEquals(3, pool.count);
        pool.setSize(65537);
        assertEquals(2, pool.count);
        assertNull(((Allocation[]) pool.items)[2]);
        // reset gives every block back, leaving the count at 0.
        pool.reset();
        assertEquals(0, pool.count);

        FlatTable other = new FlatTable(2);
        // Every element of the array is null, yet all 150 are counted.
        other.addAllPqs(new Allocation[150]);
        assertEquals(150, other.count);
    }

    @Test
    public void protoTextMakesPhoneRequestsAndEscapesBytes() {
        PhoneCredential withProof = new PhoneCredential();
        withProof.t = "+233200000000";
        withProof.v = "proof";
        withProof.u = true;
        // toProto fills different request fields depending on which credential fields are set: the
        // first credential fills q, t and u, the second fills r and s.
        VerifyPhoneRequest request = ProtoTextUtil.toProto(withProof);
        assertEquals("+233200000000", request.q);
        assertEquals("proof", request.t);
        assertTrue(request.u);
        assertNull(request.r);

        PhoneCredential withCode = new PhoneCredential();
        withCode.q = "session";
        withCode.r = "123456";
        request = ProtoTextUtil.toProto(withCode);
        assertEquals("session", request.r);
        assertEquals("123456", request.s);
        assertFalse(request.u);
        withCode.r = "";
        // An empty r is rejected with IllegalArgumentException rather than treated as absent.
        assertThrows(IllegalArgumentException.class, () -> ProtoTextUtil.toProto(withCode));

        // Printable ASCII stays as is, while \n, ", \ and ' get a backslash. Other bytes become
        // three octal digits read as unsigned: 0 → \000, 200 → \310, 127 → \177, 0xff (255) →
        // \377.
        byte[] bytes = {'a', '\n', '"', '\\', '\'', 0, (byte) 200, 127, (byte) 0xff};
        assertEquals("a\\n\\\"\\\\\\'\\000\\310\\177\\377", ProtoTextUtil.escapeBytes(new ByteString(bytes)));
    }

    @Test
    public void crashReportBecomesUtf8Json() {
        CrashReport report = new CrashReport();
        // The expected JSON lists sessionId before user, so the values map must iterate in that
        // order.
        report.values.put("sessionId", "s1");
        report.values.put("user", "Kofí");
        byte[] bytes = (byte[]) ObjectBytesMapper.INSTANCE.apply(report);
        // Bytes are compared rather than strings, so the accented letter must come out as its two
        // UTF-8 bytes.
        assertArrayEquals("{\"sessionId\":\"s1\",\"user\":\"Kofí\"}".getBytes(StandardCharsets.UTF_8), bytes);
    }

    @Test
    public void versionsPackCompareAndCheckRange() {
        // The packed code is major<<16 + minor<<8 + patch: 65536 + 768 + 71 = 66375.
        assertEquals(66375, Version.CURRENT.packedCode);
        assertEquals("1.3.71", Version.CURRENT.toString());
        // Comparison follows the packed codes: 1.4.0 packs to 66560, above 66375, and 1.3.70 to
        // 66374, below it.
        assertTrue(new Version(1, 4, 0).compareTo(Version.CURRENT) > 0);
        assertTrue(new Version(1, 3, 70).compareTo(Version.CURRENT) < 0);
        assertEquals(Version.CURRENT, new Version(1, 3, 71));
        assertEquals(Version.CURRENT.hashCode(), new Version(1, 3, 71).hashCode());
        // A String with the same text is not equal, even though toString matches it.
        assertFalse(Version.CURRENT.equals("1.3.71"));
        // Each part must fit in one byte, 0 to 255, so a minor of 256 is rejected.
        assertThrows(IllegalArgumentException.class, () -> new Version(1, 256, 0));
        assertThrows(NullPointerException.class, () -> Version.CURRENT.compareTo(null));
    }
}
