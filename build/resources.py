#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Copies src/main/java to target/generated-sources/app, less the R$*.java id tables (aapt's R.java
   replaces them).
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes go
   to target/classes or target/test-classes, their res/ and package names to aapt.
3. Pins every id of R$*.java with a public.xml (and declares the pinned ids), then runs aapt 1 to
   make R.java and target/resources.ap_ (assets included).
4. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import struct
import subprocess
import sys
import zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
java_dir = os.path.join(base, "src", "main", "java")
r_dir = os.path.join(java_dir, "com", "ralvaria", "colostrorrhea")
framework = "/usr/share/android-framework-res/framework-res.apk"


def copy_sources():
    out = os.path.join(target, "generated-sources", "app")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(java_dir):
        for name in files:
            src = os.path.join(root, name)
            rel = os.path.relpath(src, java_dir)
            if re.match(r"R\$\w+\.java$", name):
                continue
            dst = os.path.join(out, rel)
            os.makedirs(os.path.dirname(dst), exist_ok=True)
            shutil.copy2(src, dst)


def unpack_aars():
    res_dirs, packages = [], []
    work = os.path.join(target, "aars-unpacked")
    shutil.rmtree(work, ignore_errors=True)
    for scope, classes in (("main", "classes"), ("test", "test-classes")):
        folder = os.path.join(target, "aars", scope)
        if not os.path.isdir(folder):
            continue
        for aar in sorted(os.listdir(folder)):
            if not aar.endswith(".aar"):
                continue
            if scope == "test" and os.path.isfile(os.path.join(target, "aars", "main", aar)):
                continue
            dest = os.path.join(work, scope, aar[:-4])
            with zipfile.ZipFile(os.path.join(folder, aar)) as z:
                z.extractall(dest)
            out = os.path.join(target, classes)
            os.makedirs(out, exist_ok=True)
            jars = [os.path.join(dest, "classes.jar")]
            libs = os.path.join(dest, "libs")
            if os.path.isdir(libs):
                jars += [os.path.join(libs, j) for j in os.listdir(libs) if j.endswith(".jar")]
            for jar in jars:
                if os.path.isfile(jar):
                    with zipfile.ZipFile(jar) as z:
                        for entry in z.namelist():
                            if not entry.startswith("META-INF/") or entry.startswith("META-INF/services/") or entry.endswith(".kotlin_module"):
                                z.extract(entry, out)
            rtxt = os.path.join(dest, "R.txt")
            res = os.path.join(dest, "res")
            if scope == "main" and os.path.isdir(res) and os.path.isfile(rtxt) and os.path.getsize(rtxt) > 0:
                for root, _, files in os.walk(res):
                    for name in files:
                        if name.endswith(".xml"):
                            path = os.path.join(root, name)
                            text = open(path, encoding="utf-8").read()
                            fixed = re.sub(r"<id name=", '<item type="id" name=', text)
                            if fixed != text:
                                open(path, "w", encoding="utf-8").write(fixed)
                res_dirs.append(res)
                manifest = open(os.path.join(dest, "AndroidManifest.xml"), encoding="utf-8").read()
                packages.append(re.search(r'package="([^"]+)"', manifest).group(1))
    return res_dirs, packages


RES_TYPES = {"styleable": None}


def pinned_resources():
    """Reads R$*.java: yields (type, name, id) for every pinned resource."""
    for name in sorted(os.listdir(r_dir)):
        m = re.match(r"R\$(\w+)\.java$", name)
        if not m or m.group(1) == "styleable":
            continue
        kind = m.group(1)
        text = open(os.path.join(r_dir, name), encoding="utf-8").read()
        for field, value in re.findall(r"public static final int (\w+) = (-?\d+);", text):
            yield kind, field, int(value)


def defined_resources(res_out):
    """(type, name) of every resource the app's res/ defines, style names with '.' as '_'."""
    found = set()
    for folder in os.listdir(res_out):
        kind = folder.split("-")[0]
        path = os.path.join(res_out, folder)
        for name in os.listdir(path):
            if kind != "values":
                found.add((kind, name.split(".")[0]))
                continue
            text = open(os.path.join(path, name), encoding="utf-8").read()
            for tag, attrs in re.findall(r"<(\w[\w-]*)\s([^>]*)>", text):
                m = re.search(r'\bname="([^"]+)"', attrs)
                if not m:
                    continue
                if tag == "item":
                    t = re.search(r'\btype="([^"]+)"', attrs)
                    tag = t.group(1) if t else None
                elif tag == "string-array" or tag == "integer-array":
                    tag = "array"
                found.add((tag, m.group(1).replace(".", "_")))
    return found


def type_swap():
    """aapt 1 stops ("First type is not attr!") unless attr is type 0x01, but R$*.java pins another
    type there (anim) and attr elsewhere. Returns (the other type's byte, attr's byte), or None:
    aapt then builds with the two type bytes swapped and swap_types() swaps them back after it."""
    bytes_of = {}
    for kind, _, value in pinned_resources():
        bytes_of[kind] = (value >> 16) & 0xFF
    attr = bytes_of.get("attr")
    if attr is None or attr == 1 or 1 not in bytes_of.values():
        return None
    return 1, attr


def swap_id(value, pair):
    if value >> 24 == 0x7F and (value >> 16) & 0xFF in pair:
        other = pair[1] if (value >> 16) & 0xFF == pair[0] else pair[0]
        return (value & 0xFF00FFFF) | (other << 16)
    return value


def swap_value(buf, at, pair):
    """A Res_value at `at`: references and attribute references (plain or dynamic) are swapped."""
    if buf[at + 3] in (0x01, 0x02, 0x07, 0x08):
        struct.pack_into("<I", buf, at + 4, swap_id(struct.unpack_from("<I", buf, at + 4)[0], pair))


def swap_in_table(buf, pair):
    """resources.arsc: type ids of the typeSpec/type chunks, the two type names, every reference."""
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0200 and struct.unpack_from("<I", buf, pos + 8)[0] == 0x7F:
            pool = pos + struct.unpack_from("<I", buf, pos + 268)[0]
            count, _, flags, start = struct.unpack_from("<IIII", buf, pool + 8)
            offsets = struct.unpack_from("<%dI" % count, buf, pool + 28)
            spans = []
            for index in (pair[0] - 1, pair[1] - 1):
                at = pool + start + offsets[index]
                span = (buf[at + 1] + 3) if flags & 0x100 else 2 * (struct.unpack_from("<H", buf, at)[0] + 2)
                spans.append((at, span))
            (a, la), (b, lb) = spans
            if la != lb:
                raise SystemExit("resources.py: type names of different length, cannot swap")
            buf[a:a + la], buf[b:b + lb] = buf[b:b + lb], buf[a:a + la]
            child = pos + header
            while child < pos + size:
                ckind, cheader, csize = struct.unpack_from("<HHI", buf, child)
                if ckind in (0x0201, 0x0202) and buf[child + 8] in pair:
                    buf[child + 8] = pair[1] if buf[child + 8] == pair[0] else pair[0]
                if ckind == 0x0201:
                    entries, starts = struct.unpack_from("<II", buf, child + 12)
                    for (offset,) in struct.iter_unpack("<I", bytes(buf[child + cheader:child + cheader + 4 * entries])):
                        if offset == 0xFFFFFFFF:
                            continue
                        at = child + starts + offset
                        esize, eflags = struct.unpack_from("<HH", buf, at)
                        if eflags & 1:
                            parent, n = struct.unpack_from("<II", buf, at + 8)
                            struct.pack_into("<I", buf, at + 8, swap_id(parent, pair))
                            for i in range(n):
                                item = at + esize + 12 * i
                                struct.pack_into("<I", buf, item, swap_id(struct.unpack_from("<I", buf, item)[0], pair))
                                swap_value(buf, item + 4, pair)
                        else:
                            swap_value(buf, at + esize, pair)
                child += csize
        pos += size


def swap_in_xml(buf, pair):
    """A compiled XML file: its resource map, attribute values and text values."""
    pos = struct.unpack_from("<H", buf, 2)[0]
    while pos < len(buf):
        kind, header, size = struct.unpack_from("<HHI", buf, pos)
        if kind == 0x0180:
            for at in range(pos + header, pos + size, 4):
                struct.pack_into("<I", buf, at, swap_id(struct.unpack_from("<I", buf, at)[0], pair))
        elif kind == 0x0102:
            ext = pos + header
            start, attr_size, count = struct.unpack_from("<HHH", buf, ext + 8)
            for i in range(count):
                swap_value(buf, ext + start + i * attr_size + 12, pair)
        elif kind == 0x0104:
            swap_value(buf, pos + header + 4, pair)
        pos += size


def swap_types(pair, apk, r_out):
    """Puts the swapped type bytes back where R$*.java pins them: in the resources.ap_ and R.java."""
    swapped = apk + ".tmp"
    with zipfile.ZipFile(apk) as src, zipfile.ZipFile(swapped, "w") as dst:
        for info in src.infolist():
            data = bytearray(src.read(info))
            if info.filename == "resources.arsc":
                swap_in_table(data, pair)
            elif info.filename.endswith(".xml") and data[:2] == b"\x03\x00":
                swap_in_xml(data, pair)
            dst.writestr(info, bytes(data))
    os.replace(swapped, apk)
    pattern = re.compile(r"0x7f(%02x|%02x)([0-9a-f]{4})" % pair)
    for root, _, files in os.walk(r_out):
        for name in files:
            path = os.path.join(root, name)
            text = open(path, encoding="utf-8").read()
            text = pattern.sub(lambda m: "0x7f%02x%s" % (pair[1] if int(m.group(1), 16) == pair[0] else pair[0],
                                                         m.group(2)), text)
            open(path, "w", encoding="utf-8").write(text)


def write_pins(res_out, pair=None):
    values = os.path.join(res_out, "values")
    os.makedirs(values, exist_ok=True)
    public, ids, missing = [], [], []
    defined = defined_resources(res_out)
    for kind, name, value in pinned_resources():
        if pair:
            value = swap_id(value, pair)
        res_name = name.replace("_", ".") if kind == "style" else name
        if kind != "id" and (kind, name) not in defined:
            missing.append("%s/%s" % (kind, name))
            continue
        public.append('  <public type="%s" name="%s" id="0x%08x"/>' % (kind, res_name, value & 0xFFFFFFFF))
        if kind == "id":
            ids.append('  <item type="id" name="%s"/>' % name)
    with open(os.path.join(values, "public.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(public))
    with open(os.path.join(values, "pinned_ids.xml"), "w", encoding="utf-8") as f:
        f.write("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n%s\n</resources>\n" % "\n".join(ids))
    if missing:
        print("resources.py: %d pinned resources not defined in src/main/res, e.g. %s"
              % (len(missing), ", ".join(missing[:5])))


def run_aapt(res_dirs, packages):
    res_out = os.path.join(target, "res")
    shutil.rmtree(res_out, ignore_errors=True)
    src_res = os.path.join(base, "src", "main", "res")
    if os.path.isdir(src_res):
        shutil.copytree(src_res, res_out)
    pair = type_swap()
    write_pins(res_out, pair)
    r_out = os.path.join(target, "generated-sources", "r")
    shutil.rmtree(r_out, ignore_errors=True)
    os.makedirs(r_out)
    cmd = ["aapt", "package", "-f", "-m", "--auto-add-overlay",
           "-M", os.path.join(base, "src", "main", "AndroidManifest.xml"), "-S", res_out]
    for res in res_dirs:
        cmd += ["-S", res]
    assets = os.path.join(base, "src", "main", "assets")
    if os.path.isdir(assets):
        cmd += ["-A", assets]
    cmd += ["-I", framework, "-J", r_out, "-F", os.path.join(target, "resources.ap_")]
    if packages:
        cmd += ["--extra-packages", ":".join(sorted(set(packages)))]
    subprocess.run(cmd, check=True)
    if pair:
        swap_types(pair, os.path.join(target, "resources.ap_"), r_out)


def write_test_config():
    folder = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.ralvaria.colostrorrhea\n")


if __name__ == "__main__":
    copy_sources()
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    write_test_config()
