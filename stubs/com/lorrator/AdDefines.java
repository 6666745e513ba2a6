// Stand-in for the outside ad SDK (com.lorrator), which no registry serves. The SDK hands back its
// hidden strings here; the stand-in decodes nothing and returns the string it is given.
package com.lorrator;

public class AdDefines {

    public static String b(String s) {
        return s;
    }
}
