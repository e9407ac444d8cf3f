// Stand-in for Minecraft 1.21.4 (the game): an immutable double vector.
package net.minecraft.world.phys;

public class Vec3 {
    public static final Vec3 ZERO = new Vec3(0, 0, 0);
    public final double x;
    public final double y;
    public final double z;

    public Vec3(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public double x() { return x; }

    public double y() { return y; }

    public double z() { return z; }

    public Vec3 add(double dx, double dy, double dz) { return new Vec3(x + dx, y + dy, z + dz); }

    public Vec3 add(Vec3 v) { return add(v.x, v.y, v.z); }

    public Vec3 subtract(Vec3 v) { return add(-v.x, -v.y, -v.z); }

    public Vec3 scale(double f) { return new Vec3(x * f, y * f, z * f); }

    public Vec3 lerp(Vec3 to, double t) { return new Vec3(x + (to.x - x) * t, y + (to.y - y) * t, z + (to.z - z) * t); }

    public Vec3 cross(Vec3 v) { return new Vec3(y * v.z - z * v.y, z * v.x - x * v.z, x * v.y - y * v.x); }

    public double lengthSqr() { return x * x + y * y + z * z; }

    public double length() { return Math.sqrt(lengthSqr()); }

    public Vec3 normalize() {
        double len = length();
        return len < 1.0E-5 ? ZERO : new Vec3(x / len, y / len, z / len);
    }

    public double distanceToSqr(Vec3 v) { return subtract(v).lengthSqr(); }

    /**
     * Compares with ==, so 0.0 and -0.0 match and NaN never matches, unlike Minecraft's Vec3,
     * which compares each part with Double.compare.
     */
    @Override
    public boolean equals(Object o) { return o instanceof Vec3 v && v.x == x && v.y == y && v.z == z; }

    @Override
    public int hashCode() { return Double.hashCode(x) * 31 * 31 + Double.hashCode(y) * 31 + Double.hashCode(z); }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
