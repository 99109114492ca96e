#!/bin/sh
# Starts the stand-ins from the start folder target/ (after the build): the company web service on
# port 8080, the update and downloads HTTPS server on 443 and the TLS service on 8443, and places
# the stand-in updater where the program runs it (target/update.jar).
set -e
sh "$(dirname "$0")/keys.sh"
cd "$(dirname "$0")/../target"
jar cfe update.jar stubs.Update -C test-classes stubs/Update.class
exec java @../stubs/jvm.options -cp "test-classes:lib/*" stubs.StandIns
