#!/usr/bin/env bash
# Starts the stand-in fronts (stubs/org/objectweb/jasmine/stubs/Fronts.java) with the project's settings file.
set -eu
cd "$(dirname "$0")/.."
[ -f target/classes/org/objectweb/jasmine/stubs/Fronts.class ] || mvn -q -B compile -DskipTests
[ -f target/fronts.cp ] || mvn -q -B dependency:build-classpath -Dmdep.outputFile=target/fronts.cp
exec java -cp "target/classes:$(cat target/fronts.cp)" org.objectweb.jasmine.stubs.Fronts connection.properties "$@"
