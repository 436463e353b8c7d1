#!/usr/bin/env bash
# git merge driver for build/excluded-sources.txt: a source stays excluded only while both sides exclude it.
comm -12 <(sort -u "$1") <(sort -u "$2") > "$1.merged" && mv "$1.merged" "$1"
