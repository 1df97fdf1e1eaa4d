package timelist;

import java.util.List;

/**
 * The next arrivals of one line towards one destination: the destination's name and its times
 * (BusTime), soonest first.
 */
public class FavoriteStore {
    public String name;
    public List times;
}
