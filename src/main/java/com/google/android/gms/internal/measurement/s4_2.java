package com.google.android.gms.internal.measurement;

import android.content.ContentResolver;

import datasource.LastVisitedRoutesDataSource;
import lastvisited.LastVisitedRoutesDao;
import stops.StopCursorMapper;

/**
 * The route input's stores (an app class the shrinker filed here): C finds stops in the stops
 * database, D reads the last visited routes.
 */
public final class s4_2 {
    public final StopCursorMapper C;
    public final LastVisitedRoutesDataSource D;

    public s4_2(ContentResolver contentResolver) {
        this.C = new StopCursorMapper(contentResolver);
        this.D = new LastVisitedRoutesDataSource(new LastVisitedRoutesDao(contentResolver));
    }
}
