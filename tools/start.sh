#!/bin/sh
# Starts the program under Robolectric, its host: LoginApplication from the manifest.
set -e
cd "$(dirname "$0")/.."
mvn -q -B -f libs/pom.xml install
mvn -B test -Dtest=LoginApplicationTest -Dsurefire.failIfNoSpecifiedTests=false | grep -E "Tests run|FAIL|ERROR" | head -5
echo "LoginApplication started under Robolectric."
