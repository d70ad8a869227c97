#!/bin/sh
# Starts the program under Robolectric, its host: the stand-in backend, LoginApplication, InitiateActivity,
# then HomeActivity against the stand-in (see AppStartTest); prints what HomeActivity shows.
set -e
cd "$(dirname "$0")/.."
mvn -q -B -f libs/pom.xml install
mvn -B test -Dtest=AppStartTest -Dsurefire.failIfNoSpecifiedTests=false | grep -E "HomeActivity shows|Tests run:|FAIL" | head -3
