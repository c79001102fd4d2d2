#!/usr/bin/env python3
"""Writes the 16 Cangjie layouts (res/xml) into the folder given, for aapt. A pair key carries both
letters' codes; an arrow key the negated Android key code of its direction."""
import os
import sys

out = sys.argv[1]
os.makedirs(out, exist_ok=True)


def key(codes, attributes, width=10):
    return '<Key android:codes="%s" android:keyWidth="%d%%p" %s/>' % (codes, width, attributes)


def letter_row(keys):
    return [key(','.join(str(ord(c)) for c in k), 'android:keyIcon="@drawable/cj_%s"' % k, 10 * len(k))
            for k in keys]


def labels(pairs, width=10):
    return [key(code, 'android:keyLabel="%s"' % label, width) for code, label in pairs]


numbers = labels((ord(d), d) for d in '1234567890')
arrows = labels(((-21, '\u2190'), (-19, '\u2191'), (-20, '\u2193'), (-22, '\u2192')), 25)
bottom = labels(((32, 'Space'),), 70) + labels(((10, 'Enter'),), 30)
letters = ('qwertyuiop', 'asdfghjkl', 'zxcvbnm')
pairs = ('qw er ty ui op'.split(), 'as df gh jk lz'.split(), 'xc vb nm'.split())

for prefix, rows in (('', letters), ('big_', letters), ('pair_long_press_', pairs), ('pair_double_click_', pairs)):
    side = (100 - 10 * len(''.join(rows[2]))) // 2
    last = labels(((-1, 'Shift'),), side) + letter_row(rows[2]) + labels(((-5, 'Del'),), side)
    for suffix, extra_top, extra_bottom in (('', [], []), ('_w_num', [numbers], []),
                                           ('_w_arrows', [], [arrows]), ('_w_num_n_arrows', [numbers], [arrows])):
        with open(os.path.join(out, prefix + 'cangjie' + suffix + '.xml'), 'w', encoding='utf-8') as f:
            f.write('<Keyboard xmlns:android="http://schemas.android.com/apk/res/android" android:keyHeight="%s">\n'
                    % ('72dp' if prefix == 'big_' else '54dp'))
            for row in extra_top + [letter_row(rows[0]), letter_row(rows[1]), last] + extra_bottom + [bottom]:
                f.write('<Row>%s</Row>\n' % ''.join(row))
            f.write('</Keyboard>\n')
