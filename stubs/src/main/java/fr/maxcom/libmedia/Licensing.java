// Stand-in for the licensed libmedia library: no licence is held here, so allow grants nothing.
package fr.maxcom.libmedia;

import android.content.Context;

public class Licensing {
    public static void allow(Context context) {
    }
}
