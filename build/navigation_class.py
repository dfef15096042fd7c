#!/usr/bin/env python3
"""Debian's aapt (v1) knows no `navigation` resource type, so build/prepare.sh links the graphs of
src/main/res/navigation as `xml` resources (NavInflater reads both alike). This adds to every generated R class the
`R.navigation` class that the code names, with the ids that aapt gave those graphs.

usage: navigation_class.py R_GEN_DIR GRAPH_NAME...
"""
import os, re, sys

root, graphs = sys.argv[1], set(sys.argv[2:])
for folder, _, files in os.walk(root):
    if 'R.java' not in files:
        continue
    path = os.path.join(folder, 'R.java')
    text = open(path, encoding='utf-8').read()
    xml = re.search(r'public static final class xml \{(.*?)\n    \}', text, re.S)
    fields = [m for m in re.finditer(r'public static final int (\w+)=(0x[0-9a-f]+);', xml.group(1) if xml else '')
              if m.group(1) in graphs]
    lines = ''.join(f'        public static final int {m.group(1)}={m.group(2)};\n' for m in fields)
    text = text.rstrip()[:-1] + '    public static final class navigation {\n' + lines + '    }\n}\n'
    open(path, 'w', encoding='utf-8').write(text)
