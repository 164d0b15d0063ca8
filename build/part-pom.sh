#!/usr/bin/env bash
# For a part built beside others in one work tree: writes pom-NAME.xml (ignored by git), a copy
# of pom.xml without the compiler excludes that match REGEX, which builds into target-NAME and
# compiles only the tests under TESTS (Ant patterns, comma-separated, e.g. 'com/renvafen/**,backend/**').
# Then: mvn -q -f pom-NAME.xml test        (or: -Dtest=SomeTest)
set -euo pipefail
name=$1 regex=$2 tests=${3:-**}
includes=$(echo "$tests" | tr ',' '\n' | sed 's#.*#<testInclude>&</testInclude>#' | tr -d '\n')
cd "$(dirname "$0")/.."
grep -vE "<exclude>($regex)" pom.xml |
  sed -e "s#<build.dir>\${project.basedir}/target</build.dir>#<build.dir>\${project.basedir}/target-$name</build.dir>#" \
      -e "s#<excludes>#<testIncludes>$includes</testIncludes>\n          <excludes>#" > "pom-$name.xml"
echo "pom-$name.xml: $(grep -c '<exclude>' "pom-$name.xml") excludes left of $(grep -c '<exclude>' pom.xml)"
