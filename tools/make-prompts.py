#!/usr/bin/env python3
"""Makes the placeholder audio prompts: one short plain tone (0.4 s sine, mono, 22.05 kHz MP3) for each "<name>.mp3"
that the code under src/main/java plays from assets, written to src/main/assets/. Each name gets its own pitch so
that the prompts can be told apart. Needs Debian's lame (only to remake them; the build uses the committed files).
Run from the repository root: python3 tools/make-prompts.py"""
import math, os, re, struct, subprocess, tempfile, wave

names = set()
for root, _, files in os.walk("src/main/java"):
    for f in files:
        if f.endswith((".java", ".kt")):
            with open(os.path.join(root, f), encoding="utf-8") as src:
                names.update(re.findall(r'"([A-Za-z0-9_]+)\.mp3"', src.read()))

rate, seconds = 22050, 0.4
for i, name in enumerate(sorted(names, key=lambda n: [int(p) for p in n.split("_")])):
    pitch = 440 * 2 ** (i / 12)
    frames = b"".join(struct.pack("<h", int(12000 * math.sin(2 * math.pi * pitch * t / rate)
                                          * min(1, t / 400, (rate * seconds - t) / 400)))
                      for t in range(int(rate * seconds)))
    with tempfile.NamedTemporaryFile(suffix=".wav") as tmp:
        with wave.open(tmp.name, "wb") as w:
            w.setnchannels(1)
            w.setsampwidth(2)
            w.setframerate(rate)
            w.writeframes(frames)
        subprocess.run(["lame", "--quiet", "-b", "32", tmp.name, "src/main/assets/%s.mp3" % name], check=True)
    print("src/main/assets/%s.mp3 (%.0f Hz)" % (name, pitch))
