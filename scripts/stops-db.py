#!/usr/bin/env python3
"""Builds the app's stops database (the asset StopsDatabase.sqlite) from src/main/stops/network.json.

usage: stops-db.py OUTFILE

Tables as the app reads them: ZSTOP (one row per stop, ZCODLINES the lines that call there),
ZSERVICE (one row per line) and ZTRACT (a line's stops in order, per direction: 1 as listed,
2 reversed). user_version is the database version the app expects."""
import json
import os
import sqlite3
import sys

SOURCE = os.path.join(os.path.dirname(os.path.abspath(__file__)), '..', 'src', 'main', 'stops', 'network.json')


def build(out):
    network = json.load(open(SOURCE, encoding='utf-8'))
    if os.path.exists(out):
        os.remove(out)
    db = sqlite3.connect(out)
    db.executescript('''
        CREATE TABLE android_metadata (locale TEXT);
        INSERT INTO android_metadata VALUES ('en_US');
        CREATE TABLE ZSTOP (Z_PK INTEGER PRIMARY KEY, ZNAME TEXT, ZCODSTOP TEXT, ZLATITUDE REAL,
            ZLONGITUDE REAL, ZADDRESS TEXT, ZSTYLE INTEGER, ZCODLINES TEXT);
        CREATE TABLE ZSERVICE (Z_PK INTEGER PRIMARY KEY, ZSERVICENAME TEXT, ZSTYLE INTEGER,
            ZSERVICEIDF TEXT, ZSCHEDULECODE TEXT, ZORIGIN TEXT, ZDESTINATION TEXT, ZDESCRIPTION TEXT);
        CREATE TABLE ZTRACT (Z_PK INTEGER PRIMARY KEY, ZSTOPID INTEGER, ZSERVICEID INTEGER,
            ZDIRECTION INTEGER, ZORDER INTEGER);
        CREATE INDEX ZSTOP_ZCODSTOP ON ZSTOP (ZCODSTOP);
        CREATE INDEX ZTRACT_ZSERVICEID ON ZTRACT (ZSERVICEID);
    ''')
    stops = {s['code']: s for s in network['stops']}
    pks = {code: pk for pk, code in enumerate(stops, 1)}
    lines = {code: [] for code in stops}
    for service in network['services']:
        for code in service['stops']:
            lines[code].append(service['name'])
    for code, stop in stops.items():
        db.execute('INSERT INTO ZSTOP VALUES (?,?,?,?,?,?,?,?)',
                   (pks[code], stop['name'], code, stop['lat'], stop['lon'], stop['address'], stop['style'],
                    ','.join(lines[code])))
    tract = 0
    for service_pk, service in enumerate(network['services'], 1):
        origin = stops[service['stops'][0]]['name']
        destination = stops[service['stops'][-1]]['name']
        db.execute('INSERT INTO ZSERVICE VALUES (?,?,?,?,?,?,?,?)',
                   (service_pk, service['name'], service['style'], service['idf'], service['name'], origin,
                    destination, origin + ' - ' + destination))
        for direction, codes in enumerate((service['stops'], service['stops'][::-1])):
            for order, code in enumerate(codes):
                tract += 1
                db.execute('INSERT INTO ZTRACT VALUES (?,?,?,?,?)', (tract, pks[code], service_pk, direction + 1, order))
    db.execute('PRAGMA user_version = %d' % network['version'])
    db.commit()
    db.close()


if __name__ == '__main__':
    if len(sys.argv) != 2:
        sys.exit(__doc__)
    build(sys.argv[1])
