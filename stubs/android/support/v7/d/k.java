package android.support.v7.d;

/**
 * Stand-in for an obfuscated support-library class, only as far as
 * src/main/java/android/support/v7/d/m.java needs it: k.d holds a state t that m reads and
 * reports back to a or b.
 */
class k {

    interface s {
        boolean a();

        Object f();
    }

    abstract static class d {
        s t;

        abstract void a(Object value);

        abstract void b(Object value);
    }
}
