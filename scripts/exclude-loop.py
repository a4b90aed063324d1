#!/usr/bin/env python3
"""Recomputes the exclude list in pom.xml (copy-main-sources): compiles, puts every file with an
error on the list, and repeats until the build compiles. Needs the dependencies in ~/.m2 (one
`mvn test` first).
usage: scripts/exclude-loop.py [reset]
  reset: start from an empty list (GameSessionFactory.2.java stays out), so that files whose
  missing classes have come in leave the list.
Writes the last build's log to target/loop.log and prints a line per round."""
import re, subprocess, sys, os
repo = os.path.abspath(os.path.join(os.path.dirname(__file__), '..')); os.chdir(repo)
BASE = repo + '/target/src-main/'
KEEP = {'vng/com/sdk/internal/GameSessionFactory.2.java'}
def read_ex():
    s = open('pom.xml').read()
    m = re.search(r'<excludes>(.*?)</excludes>', s, re.S)
    return set(re.findall(r'<exclude>([^<]+)</exclude>', m.group(1)))
def write_ex(ex):
    s = open('pom.xml').read()
    body = '\n'.join(f'                    <exclude>{e}</exclude>' for e in sorted(ex))
    s = re.sub(r'<excludes>.*?</excludes>', lambda m: '<excludes>\n' + body + '\n                  </excludes>', s, flags=re.S)
    open('pom.xml', 'w').write(s)
ex = set(KEEP) if 'reset' in sys.argv[1:] else read_ex()
ex = {e for e in ex if os.path.exists('src/main/java/' + e)}
write_ex(ex)
for it in range(40):
    subprocess.run('rm -rf target/src-main target/classes/com/alnelia target/classes/vng target/classes/vn target/classes/org/cocos2dx target/classes/com/android/m6 target/classes/com/google/firebase/components/Pass* target/kotlin-ic', shell=True)
    r = subprocess.run('mvn -B -o -q compile > target/loop.log 2>&1', shell=True)
    log = open('target/loop.log').read()
    files = set(re.findall(r'\[ERROR\] ' + re.escape(BASE) + r'([^:\s]+\.(?:kt|java))', log))
    files = {f for f in files if os.path.exists('src/main/java/' + f)}
    print('round', it, 'rc', r.returncode, 'files with errors', len(files), 'excluded', len(ex), flush=True)
    if r.returncode == 0:
        break
    if not files:
        print(log[-3000:]); break
    ex |= files; write_ex(ex)
