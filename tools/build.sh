#!/bin/sh
# Builds the app and runs every test: the Android libraries first (libs/ unpacks the AARs), then the app.
set -e
cd "$(dirname "$0")/.."
for p in aapt /usr/share/android-framework-res/framework-res.apk; do
  command -v "$p" >/dev/null 2>&1 || [ -f "$p" ] || { echo "missing $p: apt-get install aapt android-framework-res"; exit 1; }
done
mvn -q -B -f libs/pom.xml install
mvn -B test "$@"
