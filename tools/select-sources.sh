#!/usr/bin/env bash
# Copies the sources that are in the build into one folder for kotlinc and javac:
#   select-sources.sh <basedir> <dest>
# Every file under src/main/java is copied to <dest>, except those that out-of-build.txt lists
# (one path or glob, relative to src/main/java, a line; # starts a comment).
set -euo pipefail
BASEDIR=$1
DEST=$2
rm -rf "$DEST" && mkdir -p "$DEST"
cd "$BASEDIR/src/main/java"
mapfile -t globs < <(sed 's/#.*//; s/[[:space:]]*$//; /^$/d' "$BASEDIR/out-of-build.txt")
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | sort | while read -r f; do
  for g in "${globs[@]}"; do
    # shellcheck disable=SC2254
    case $f in $g) continue 2 ;; esac
  done
  echo "$f"
done | xargs -r cp --parents -t "$DEST"
echo "select-sources.sh: $(find "$DEST" -type f | wc -l) source files in the build"
