package app.scan.model;

import f.a.c.b.c_2;
import f.a.c.b.d_2;

/**
 * Two different d_2 types are extended; the fully qualified name keeps f.a.e.b.d_2 apart from the
 * imported one.
 */
public interface ScanResult extends c_2, d_2, f.a.e.b.d_2 {

    long getDuration();
}
