package datasource;

import lastvisited.LastVisitedRoutesDao;

/**
 * Where the route input reads its last visited routes from.
 */
public final class LastVisitedRoutesDataSource {
    public final LastVisitedRoutesDao dao;

    public LastVisitedRoutesDataSource(LastVisitedRoutesDao dao) {
        this.dao = dao;
    }
}
