// Stand-in for the transit backend's data side: stops, lines and timetables from the app's own network source.
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The network that src/main/stops/network.json describes (the same file the app's stops database is
 * built from): stops, and lines running both ways along their stops, each from a first to a last
 * departure every headway minutes. Times are minutes after midnight of a service day; a last
 * departure before the first runs past midnight.
 */
public final class Network {

    /** A stop as the network source lists it. */
    public static final class Stop {
        public String code;
        public String name;
        public String address;
        public double lat;
        public double lon;
        public int style;
        transient List<String> lines = new ArrayList<>();

        public String lines() {
            return String.join(",", lines);
        }
    }

    /** A line: its stops in direction 0 and the minutes from the first stop to each. */
    public static final class Line {
        public String name;
        public String idf;
        public String color;
        public int style;
        public String first;
        public String last;
        public int headway;
        public List<String> stops;
        public List<Integer> minutes;

        /** The stop codes of a direction: 0 as listed, 1 the other way. */
        public List<String> stops(int direction) {
            List<String> codes = new ArrayList<>(stops);
            if (direction == 1) {
                Collections.reverse(codes);
            }
            return codes;
        }

        /** Minutes from a direction's first stop to its stop at index. */
        public int offset(int direction, int index) {
            int n = minutes.size();
            return direction == 0 ? minutes.get(index) : minutes.get(n - 1) - minutes.get(n - 1 - index);
        }

        /** Departures from a direction's first stop, in minutes of the service day. */
        public List<Integer> departures() {
            int start = clock(first);
            int end = clock(last);
            if (end < start) {
                end += 24 * 60;
            }
            List<Integer> times = new ArrayList<>();
            for (int t = start; t <= end; t += headway) {
                times.add(t);
            }
            return times;
        }

        /** Name of the last stop of a direction, where its vehicles head. */
        public String headsign(Network network, int direction) {
            List<String> codes = stops(direction);
            return network.stop(codes.get(codes.size() - 1)).name;
        }

        /** Identifier of one run: line, direction and departure time. */
        public String trip(int direction, int departure) {
            return idf + "_" + direction + "_" + departure;
        }
    }

    /** One run of a line past a stop: the line, direction, stop index and time there. */
    public record Call(Line line, int direction, int index, int time) {
    }

    /** One leg of a way from a stop to another on one line and direction, by stop indexes. */
    public record Leg(Line line, int direction, int from, int to) {
    }

    public int version;
    public List<Stop> stops;
    public List<Line> services;
    private transient Map<String, Stop> byCode;

    public static Network load(Path source) throws IOException {
        try (Reader reader = Files.newBufferedReader(source, StandardCharsets.UTF_8)) {
            Network network = new Gson().fromJson(reader, Network.class);
            network.byCode = new LinkedHashMap<>();
            for (Stop stop : network.stops) {
                stop.lines = new ArrayList<>();
                network.byCode.put(stop.code, stop);
            }
            for (Line line : network.services) {
                for (String code : line.stops) {
                    network.byCode.get(code).lines.add(line.name);
                }
            }
            return network;
        }
    }

    /** "06:30" as minutes after midnight. */
    public static int clock(String time) {
        String[] parts = time.split(":");
        return Integer.parseInt(parts[0]) * 60 + Integer.parseInt(parts[1]);
    }

    /** Minutes of a service day as a clock time, "25:10" being "01:10". */
    public static String clock(int minutes) {
        int day = ((minutes % 1440) + 1440) % 1440;
        return String.format("%02d:%02d", day / 60, day % 60);
    }

    public Stop stop(String code) {
        return code == null ? null : byCode.get(code);
    }

    /** The stops of the given styles, all stops for null. */
    public List<Stop> stops(Set<Integer> styles) {
        List<Stop> list = new ArrayList<>();
        for (Stop stop : stops) {
            if (styles == null || styles.contains(stop.style)) {
                list.add(stop);
            }
        }
        return list;
    }

    /** The lines of the given styles, all lines for null. */
    public List<Line> lines(Set<Integer> styles) {
        List<Line> list = new ArrayList<>();
        for (Line line : services) {
            if (styles == null || styles.contains(line.style)) {
                list.add(line);
            }
        }
        return list;
    }

    /**
     * Runs of the given lines that leave a stop between minutes `from` and `to` after today's
     * midnight, yesterday's runs past midnight included, sorted by time. A direction's last stop,
     * where runs end, has none.
     */
    public List<Call> calls(String code, List<Line> lines, int from, int to) {
        List<Call> calls = new ArrayList<>();
        for (Line line : lines) {
            for (int direction = 0; direction < 2; direction++) {
                List<String> codes = line.stops(direction);
                int index = codes.indexOf(code);
                if (index < 0 || index == codes.size() - 1) {
                    continue;
                }
                for (int day = -1440; day <= 0; day += 1440) {
                    for (int departure : line.departures()) {
                        int time = day + departure + line.offset(direction, index);
                        if (time >= from && time <= to) {
                            calls.add(new Call(line, direction, index, time));
                        }
                    }
                }
            }
        }
        calls.sort((a, b) -> Integer.compare(a.time(), b.time()));
        return calls;
    }

    /** Every leg of the given lines from one stop straight to another. */
    public List<Leg> direct(String from, String to, List<Line> lines) {
        List<Leg> legs = new ArrayList<>();
        for (Line line : lines) {
            for (int direction = 0; direction < 2; direction++) {
                List<String> codes = line.stops(direction);
                int i = codes.indexOf(from);
                int j = codes.indexOf(to);
                if (i >= 0 && j > i) {
                    legs.add(new Leg(line, direction, i, j));
                }
            }
        }
        return legs;
    }

    /**
     * The shortest way from one stop to another with one change at a stop two lines share, as its
     * two legs; empty when there is none.
     */
    public List<Leg> withTransfer(String from, String to, List<Line> lines) {
        List<Leg> best = new ArrayList<>();
        int bestStops = Integer.MAX_VALUE;
        for (Line line : lines) {
            for (int direction = 0; direction < 2; direction++) {
                List<String> codes = line.stops(direction);
                int i = codes.indexOf(from);
                for (int k = i + 1; i >= 0 && k < codes.size(); k++) {
                    for (Leg second : direct(codes.get(k), to, lines)) {
                        int count = k - i + second.to() - second.from();
                        if (second.line() != line && count < bestStops) {
                            bestStops = count;
                            best = List.of(new Leg(line, direction, i, k), second);
                        }
                    }
                }
            }
        }
        return best;
    }
}
