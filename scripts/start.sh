#!/usr/bin/env bash
# The app's start command: runs the app under Robolectric (the host) the way Android starts it,
# the manifest's Application, then the launcher MainActivity to resumed; prints what its first
# screen shows and writes a screenshot (target/start/screenshot.png, or the file given as $1).
set -euo pipefail
cd "$(dirname "$0")/.."
shot=$(realpath -m "${1:-target/start/screenshot.png}")
bash scripts/android.sh
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.screenshot="$shot"
