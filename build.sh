#!/usr/bin/env bash
# Builds the app and runs every test from a clean checkout: installs aapt, android-framework-res and
# unzip from Debian where missing, starts the stand-in listings server (stubs/api_server.py) on
# 127.0.0.1:8787 for the tests, runs Maven and stops the server again.
set -euo pipefail
cd "$(dirname "$0")"
if ! command -v aapt >/dev/null || [ ! -f /usr/share/android-framework-res/framework-res.apk ] || ! command -v unzip >/dev/null; then
  apt-get update -qq
  DEBIAN_FRONTEND=noninteractive apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
python3 stubs/api_server.py 8787 &
stub=$!
trap 'kill $stub' EXIT
for _ in $(seq 50); do python3 -c 'import socket; socket.create_connection(("127.0.0.1", 8787))' 2>/dev/null && break; sleep 0.1; done
mvn -B "$@" test
