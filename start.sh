#!/usr/bin/env bash
# Starts the program: the stand-in server, then MainActivity under Robolectric. Prints the texts on
# screen and saves target/screenshots/start.png.
#   ./start.sh                  the app as it opens
#   ./start.sh --route ROUTE    then opens ROUTE (home, insights, submit, deals, favorites, listing/<id>)
#   ./start.sh --share TEXT     as if TEXT was shared to the app
set -euo pipefail
cd "$(dirname "$0")"
route=""; share=""
while [ $# -gt 0 ]; do
  case "$1" in
    --route) route="$2"; shift 2 ;;
    --share) share="$2"; shift 2 ;;
    *) echo "usage: $0 [--route ROUTE] [--share TEXT]" >&2; exit 2 ;;
  esac
done
python3 stubs/api_server.py 8787 &
stub=$!
trap 'kill $stub' EXIT
mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false -Dstart.route="$route" -Dstart.share="$share"
