#!/usr/bin/env python3
"""Developer helper (not run by the build): recomputes build-excludes.txt.
Keeps the lines that carry a reason ('path  # why'), puts the plain ones (files that did not compile) back into the
build, then compiles (mvn -o compile) again and again until the build passes. Each round starts from no compiled app class and leaves out
the files that kotlinc or javac reports errors in, those that were on the list before first: a file that compiled before is left out
only when no such file is to blame. The list ends sorted.  usage: python3 tools/excludes.py [project dir]"""
import os, re, subprocess, sys

os.chdir(sys.argv[1] if len(sys.argv) > 1 else os.path.dirname(os.path.dirname(os.path.abspath(__file__))))
LIST = 'build-excludes.txt'


def read():
    return [l.rstrip('\n') for l in open(LIST) if l.strip()]


def write(lines):
    head = [l for l in lines if l.startswith('#')]
    body = sorted(set(l for l in lines if not l.startswith('#')), key=lambda l: l.split('#')[0].strip())
    open(LIST, 'w').write('\n'.join(head + body) + '\n')


before = set(l for l in read() if not l.startswith('#') and '#' not in l)
write([l for l in read() if '#' in l])
def mvn(*goals):
    return subprocess.run(['mvn', '-o', '-B', '-ntp', *goals], capture_output=True, text=True)


# Each round compiles against no class of an earlier round: the class files that generate-sources puts into
# target/classes (the libraries') are noted once, and everything else there is deleted before each round.
mvn('clean', 'generate-sources')
library_classes = set()
for d, _, files in os.walk('target/classes'):
    library_classes.update(os.path.join(d, f) for f in files)
for round in range(1, 30):
    for tree in ('target/classes', 'target/kotlin-classes'):
        for d, _, files in os.walk(tree):
            for f in files:
                if os.path.join(d, f) not in library_classes:
                    os.remove(os.path.join(d, f))
    log = mvn('compile', '-Djavac.extra=-XDshould-stop.ifError=FLOW')
    log = log.stdout + log.stderr
    open('target/excludes-round.log', 'w').write(log)
    errors = '\n'.join(l for l in log.splitlines() if '[ERROR]' in l or l.startswith('e: '))
    bad = set(re.findall(r'/target/src-built/([^ :\[]+\.(?:kt|java)):\s?[\[(]?\d+', errors))
    print(f'round {round}: errors in {len(bad)} files', flush=True)
    if 'BUILD SUCCESS' in log:
        break
    have = set(l.split('#')[0].strip() for l in read())
    new = bad - have
    if new & before:
        new = new & before
    if not new:
        sys.exit('the build fails outside src/main/java; see target/excludes-round.log')
    write(read() + sorted(new))
print(sum(1 for l in read() if not l.startswith('#')), 'paths left out')
