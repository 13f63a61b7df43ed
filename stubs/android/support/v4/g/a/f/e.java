package android.support.v4.g.a.f;

/**
 * Stand-in for an obfuscated support-library callback interface, only as far as
 * src/main/java/android/support/v7/d/m.java needs it.
 */
public interface e {
    void a();
}
