#!/usr/bin/env python3
"""Finds the sources that compile: javac over all of them, drops each file with an error, again until none is left.
Writes the grouped exclude list into pom.xml (between the @EXCLUDES markers). Run after `mvn -q generate-sources`
(needs target/cp.txt and the unpacked AAR classes); `--check` only prints the groups."""
import collections, os, re, shutil, subprocess, sys, tempfile
os.chdir(os.path.join(os.path.dirname(os.path.abspath(__file__)), '..'))
ROOTS = ['src/main/java', 'stubs/src/main/java']
STUBS = ('com.shashank.sony', 'ir.siaray', 'com.github.ybq', 'com.github.chrisbanes', 'com.akexorcist.roundcornerprogressbar.indeterminate',
         'com.theartofdev', 'com.github.mikephil', 'org.achartengine', 'im.delight', 'com.itextpdf', 'us.zoom', 'cbfsstorage',
         'fr.maxcom', 'com.google.firebase.messaging', 'com.google.firebase.crashlytics', 'com.google.firebase.ml')
AREA = [('MainActivity|ContentFragment|ContentViewHolder|AppLifecycleCallbacks|DrawerHomePage', 9),
        ('NewContentListActivity|ContentAdapter|DownloadAdapter|DownloadViewHolder|ContentHolder|ContentDialogHolder', 11),
        ('NewRioActivity_Audio$|DisplayHTMLContent$|PlayYoutubeContents|ZoomableSurfaceViewAudio|ZoomableSurfaceViewAccerlated|RecordingController', 12),
        ('_Local$', 13), ('WebActivity$|DataChannel', 14), ('particularTestActivity', 16), ('WebsiteActivity', 10)]
FOLDER = [('/OfflinePlayer/', 13), ('/ZoomRio/', 15), ('/vod/', 14), ('/RocketChat/', 14), ('/OvanMediaEngineOnline/', 14),
          ('/TheoryPapers/', 17), ('/ModuleDownload/', 11), ('/callbacks/', 9), ('/Models/', 5), ('/Network/', 18)]
TITLE = {0: 'second copies of split classes, out for good (README)', 3: 'hidden-string lookups', 4: 'misplaced/split classes and other javac errors', 5: 'models and missing members',
         6: 'DatabaseHelper', 7: 'ApiService and network helpers', 8: 'stubs of unserved libraries', 9: 'start and home',
         10: 'account screens', 11: 'content lists and dispatcher', 12: 'players and viewers', 13: 'offline player',
         14: 'live video, chat, web class', 15: 'meetings', 16: 'MCQ tests', 17: 'theory papers', 18: 'notifications and background'}

def lookups():
    names, meths = set(), set()
    try:
        for l in open('../shared/notes/gaps.md'):
            m = re.match(r'\| `([\w.]+)`[^|]*\| ([^|]+)\|', l)
            if m and ('decode' in m.group(2) or 'lookup' in m.group(2) or 'key×' in m.group(2)):
                names.add(m.group(1).split('.')[-1]); meths.update(re.findall(r'(\w+)×', m.group(2)))
    except OSError:
        pass
    return names, meths
LOOKUP_CLASSES, LOOKUP_METHODS = lookups()

def sources():
    out = []
    for r in ROOTS:
        for d, _, fs in os.walk(r):
            out += [os.path.join(d, f) for f in fs if f.endswith('.java')]
    return sorted(out)

def compile_(files, cp, out=None):
    if out:
        shutil.rmtree(out, ignore_errors=True); os.makedirs(out)
    with tempfile.TemporaryDirectory() as t:
        open(t + '/f', 'w').write('\n'.join(files))
        p = subprocess.run(['javac', '-J-Xmx4g', '-proc:none', '-nowarn', '-encoding', 'UTF-8', '--release', '17', '-Xmaxerrs', '1000000',
                            '-implicit:none', '-d', out or t + '/c', '-cp', cp, '@' + t + '/f'], capture_output=True, text=True)
    errs = collections.defaultdict(list)
    cur = None
    for line in p.stdout.splitlines() + p.stderr.splitlines():
        m = re.match(r'^(\S+\.java):\d+: error: (.*)', line)
        if m:
            cur = [m.group(2), '']; errs[os.path.normpath(m.group(1))].append(cur)
        elif cur is not None and line.strip().startswith(('symbol:', 'location:')) and not cur[1]:
            cur[1] = line.strip()
    return errs, p.returncode

def classify(msg, sym, path, byname):
    if re.search(r'\.\d+\.java$', path):
        return 0
    text = msg + ' ' + sym
    if any(s in text for s in STUBS):
        return 8
    if 'DatabaseHelp' in text or 'classes.database' in text:
        return 6
    if re.search(r'ApiService|NotificationHelper|HttpRequestHelper', text):
        return 7
    m = re.search(r'(class|variable|method|package) ([\w.]+)', sym or msg)
    name = m.group(2).split('.')[-1] if m else ''
    if m and m.group(1) == 'class' and name in byname:
        return ('dep', name)
    for pat, n in AREA:
        if name and re.search(pat, name):
            return n
    if name in LOOKUP_CLASSES or (m and m.group(1) == 'method' and name in LOOKUP_METHODS and '(String)' in sym):
        return 3
    if 'package com.hj.classes.VOD' in text or 'VOD' in text:
        return 4
    if m and m.group(1) == 'class' and ('Models' in text or '/Models/' in path):
        return 5
    if m and m.group(1) in ('method', 'variable'):
        return 5
    if msg.startswith(('incompatible types', 'cannot be applied', 'constructor', 'no suitable', 'possible lossy', 'is not abstract', 'has private access', 'duplicate class', 'cannot assign')):
        return 4
    for f, n in FOLDER:
        if f in path:
            return n
    return 4

def settle(files, cp, out=None):
    excluded, reasons = set(), {}
    while True:
        errs, rc = compile_([f for f in files if f not in excluded], cp, out)
        bad = [f for f in errs if f in files and f not in excluded]
        print(f'{len(files) - len(excluded)} sources, {len(bad)} with errors', file=sys.stderr)
        if not bad:
            if rc != 0 and not errs:
                sys.exit('javac failed without file errors')
            break
        for f in bad:
            excluded.add(f); reasons[f] = errs[f][0]
    return excluded, reasons

def main():
    cp = open('target/cp.txt').read().strip() + ':target/classes'
    files = sources()
    pieces = {f for f in files if re.search(r'\.\d+\.java$', f)}
    with tempfile.TemporaryDirectory() as main_out:
        excluded, reasons = settle([f for f in files if f not in pieces], cp, main_out)
        excluded |= pieces
        reasons.update({f: ('second copy', '') for f in pieces})
        tests = [os.path.join(d, f) for d, _, fs in os.walk('src/test/java') for f in fs if f.endswith('.java')]
        test_excluded, _ = settle(sorted(tests), main_out + ':' + cp)
    byname = {os.path.basename(f)[:-5]: f for f in excluded}
    def group(f, seen=()):
        g = classify(reasons[f][0], reasons[f][1], f, byname)
        if isinstance(g, tuple):
            dep = byname[g[1]]
            return 4 if dep in seen or dep == f else group(dep, seen + (f,))
        return g
    groups = collections.defaultdict(list)
    for f in sorted(excluded):
        root = next(r for r in ROOTS if f.startswith(r))
        groups[group(f)].append(f[len(root) + 1:])
    lines = []
    for g in sorted(groups):
        lines.append(f'            <!-- {TITLE.get(g, "")}: {len(groups[g])} -->')
        lines += [f'            <exclude>{p}</exclude>' for p in groups[g]]
    print(f'compiled: {len(files) - len(excluded)}, excluded: {len(excluded)}; tests left out: {len(test_excluded)}', file=sys.stderr)
    for g in sorted(groups):
        print(f'  {TITLE.get(g, "")}: {len(groups[g])}', file=sys.stderr)
    if '--check' in sys.argv:
        return
    pom = open('pom.xml').read()
    start, end = '<!-- @EXCLUDES -->', '<!-- @END-EXCLUDES -->'
    a, b = pom.index(start) + len(start), pom.index(end)
    pom = pom[:a] + '\n' + '\n'.join(lines) + '\n            ' + pom[b:]
    tl = ['            <!-- tests of sources that are still left out -->'] + [f'            <testExclude>{t[len("src/test/java/"):]}</testExclude>' for t in sorted(test_excluded)]
    start, end = '<!-- @TEST-EXCLUDES -->', '<!-- @END-TEST-EXCLUDES -->'
    a, b = pom.index(start) + len(start), pom.index(end)
    pom = pom[:a] + '\n' + '\n'.join(tl) + '\n            ' + pom[b:]
    open('pom.xml', 'w').write(pom)

main()
