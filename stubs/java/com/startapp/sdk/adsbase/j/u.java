// Stand-in for the StartApp SDK's hidden-string helper (com.startapp.sdk.adsbase.j.u). It decodes nothing:
// the name it returns is the codes themselves, joined with commas.
package com.startapp.sdk.adsbase.j;

public final class u {
    private u() {
    }

    public static String a(int[] codes) {
        final StringBuilder name = new StringBuilder();
        for (int i = 0; i < codes.length; i++) {
            if (i > 0) {
                name.append(',');
            }
            name.append(codes[i]);
        }
        return name.toString();
    }
}
