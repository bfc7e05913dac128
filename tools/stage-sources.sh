#!/usr/bin/env bash
# Copies src/main/java and stubs/ into BUILD_DIR/staged, leaving out the files named in tools/pending.txt:
# the first commit's files that don't compile yet, and stand-ins that need them (each line: a path under
# src/main/java or stubs/, then "# missing <type>").
# Both compilers read the staged copy. When the list is empty, this step and the list go.
#   usage: stage-sources.sh BASEDIR BUILD_DIR
set -euo pipefail
basedir=$(cd "${1:?basedir}" && pwd)
build=${2:?build dir}
staged=$build/staged
rm -rf "$staged"; mkdir -p "$staged"
cp -r "$basedir/src/main/java/." "$basedir/stubs/." "$staged/"
n=0
if [ -f "$basedir/tools/pending.txt" ]; then
  while read -r path _; do
    case "$path" in ""|\#*) continue ;; esac
    rm -f "$staged/$path"; n=$((n + 1))
  done <"$basedir/tools/pending.txt"
fi
echo "stage-sources: $(find "$staged" -name '*.java' -o -name '*.kt' | wc -l) files staged, $n pending"
