/*
 * Immutable version whose three parts are each checked to fit in 0 to 255. The parts are packed
 * into one int, so ordering, equality and hashing all compare that single number.
 */
package app.version;

import java.util.Objects;

/**
 * Version made of major, minor and patch parts, each packed into one byte of packedCode.
 */
public final class Version implements Comparable<Version> {
    public final int packedCode;

    public final int major;
    public final int minor;
    public final int patch;

    public Version(int major, int minor, int patch) {
        this.major = major;
        this.minor = minor;
        this.patch = patch;

        boolean versionIsValid = (major >= 0 && major <= 255) &&
                               (minor >= 0 && minor <= 255) &&
                               (patch >= 0 && patch <= 255);

        if (!versionIsValid) {
            throw new IllegalArgumentException(
                    "Version components are out of range: " + major + "." + minor + "." + patch);
        }

        // Each part takes its own byte, e.g. 1.3.71 gives 65536 + 768 + 71 = 66375.
        this.packedCode = (major << 16) + (minor << 8) + patch;
    }

    @Override
    public int compareTo(Version other) {
        // A null argument ends with a NullPointerException carrying the message "other".
        if (other == null) {
            Objects.requireNonNull(other, "other");
            throw null;
        }
        // Packed values lie between 0 and 16777215, so the difference cannot overflow and its sign
        // gives the order.
        return packedCode - other.packedCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        Version other = (obj instanceof Version) ? (Version) obj : null;

        if (other != null) {
            return packedCode == other.packedCode;
        }

        return false;
    }

    @Override
    public int hashCode() {
        return packedCode;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + patch;
    }

    public static final Version CURRENT = new Version(1, 3, 71);
}
