#!/usr/bin/env python3
"""Debian's framework-res.apk (API 29) lacks framework attributes of later APIs (android:lStar, ...), so aapt leaves
them out of the styleables that declare them, and library code that reads them (R.styleable.ColorStateListItem_android_lStar)
fails to link. This puts each such attribute back into every generated R class: its framework id comes from the
library's R.txt, the styleable's ids stay sorted as aapt writes them, and the index fields follow.

usage: framework_attrs.py R_GEN_DIR AAR_DIR
"""
import glob, os, re, sys

root, aar_dir = sys.argv[1], sys.argv[2]
missing = {}  # styleable -> {attr: framework id}
for rtxt in glob.glob(os.path.join(aar_dir, '*', 'R.txt')):
    arrays, fields = {}, []
    for line in open(rtxt, encoding='utf-8'):
        m = re.match(r'int\[\] styleable (\w+) \{ (.*) \}', line)
        if m:
            arrays[m.group(1)] = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', m.group(2))]
        m = re.match(r'int styleable (\w+) (\d+)', line)
        if m:
            fields.append((m.group(1), int(m.group(2))))
    for name, index in fields:
        for styleable in arrays:
            attr = name[len(styleable) + 1:]
            if name.startswith(styleable + '_android_') and not any(name.startswith(s + '_') for s in arrays if len(s) > len(styleable) and s.startswith(styleable)):
                missing.setdefault(styleable, {})[attr] = arrays[styleable][index]

for path in glob.glob(os.path.join(root, '**', 'R.java'), recursive=True):
    text = open(path, encoding='utf-8').read()
    changed = False
    names = set(re.findall(r'public static final int (\w+) = ', text))
    for styleable, attrs in missing.items():
        new = [(i, a) for a, i in attrs.items() if '%s_%s' % (styleable, a) not in names]
        if not new:
            continue
        array = re.search(r'public static final int\[\] %s = \{([^}]*)\};' % styleable, text)
        if not array:
            continue
        longer = [s for s in re.findall(r'public static final int\[\] (\w+) =', text) if s != styleable and s.startswith(styleable + '_')]
        own = [(m.group(1), int(m.group(2))) for m in re.finditer(r'public static final int %s_(\w+) = (\d+);' % styleable, text)
               if not any((styleable + '_' + m.group(1)).startswith(s + '_') for s in longer)]
        ids = [int(x, 16) for x in re.findall(r'0x[0-9a-f]+', array.group(1))]
        entries = [(ids[i], a) for a, i in own]
        entries = sorted(entries + new)
        text = text.replace(array.group(0), 'public static final int[] %s = {\n            %s\n        };'
                            % (styleable, ', '.join('0x%08x' % i for i, _ in entries)))
        for index, (_, a) in enumerate(entries):
            field = 'public static final int %s_%s = ' % (styleable, a)
            if field in text:
                text = re.sub(re.escape(field) + r'\d+;', field + '%d;' % index, text)
            else:
                declaration = 'public static final int[] %s =' % styleable
                text = text.replace(declaration, field + '%d;\n        ' % index + declaration, 1)
        changed = True
    if changed:
        open(path, 'w', encoding='utf-8').write(text)
