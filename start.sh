#!/usr/bin/env bash
# Starts the app here: the ad-config stand-in on this machine, then SplashActivity under Robolectric.
set -u
cd "$(dirname "$0")"
port=${ADCONFIG_PORT:-8765}
python3 -m http.server "$port" --bind 127.0.0.1 --directory stubs/adconfig >/dev/null 2>&1 &
server=$!
trap 'kill $server' EXIT
sleep 1
mvn -B -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false -Dnetworking.origin="http://127.0.0.1:$port" \
    2>&1 | grep -v 'Robolectric\] WARN'
