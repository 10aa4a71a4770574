#!/bin/sh
# Starts the app under Robolectric against the local backend stand-in (stubs/backend):
#   ./start.sh [link]
# writes target/start.png and prints the texts on screen.
cd "$(dirname "$0")" || exit 1
exec mvn -B -o -q test -Dtest=at.cyvovio.testing.StartApp -Dstart.link="${1:-}" -Dsurefire.failIfNoSpecifiedTests=false
