#!/usr/bin/env python3
"""Build step run by Maven at generate-sources (see pom.xml).

1. Copies src/main/java to target/generated-sources/app, less the R$*.java id tables (aapt's R.java
   replaces them) and the sources not joined yet, listed in build/excluded-sources.txt (a list that
   only shrinks).
2. Unpacks the AARs that maven-dependency-plugin copied to target/aars/{main,test}: their classes go
   to target/classes or target/test-classes, their res/ and package names to aapt.
3. Pins every id of R$*.java with a public.xml (and declares the pinned ids), then runs aapt 1 to
   make R.java and target/resources.ap_ (assets included).
4. Writes Robolectric's test_config.properties.
"""
import os
import re
import shutil
import subprocess
import sys
import zipfile

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
target = os.path.join(base, "target")
java_dir = os.path.join(base, "src", "main", "java")
r_dir = os.path.join(java_dir, "com", "ralvaria", "colostrorrhea")
framework = "/usr/share/android-framework-res/framework-res.apk"


def copy_sources(excluded):
    out = os.path.join(target, "generated-sources", "app")
    shutil.rmtree(out, ignore_errors=True)
    for root, _, files in os.walk(java_dir):
        for name in files:
            src = os.path.join(root, name)
            rel = os.path.relpath(src, java_dir)
            if re.match(r"R\$\w+\.java$", name) or rel in excluded:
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
                            if not entry.startswith("META-INF/") or entry.startswith("META-INF/services/"):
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


def write_pins(res_out):
    values = os.path.join(res_out, "values")
    os.makedirs(values, exist_ok=True)
    public, ids, missing = [], [], []
    defined = defined_resources(res_out)
    for kind, name, value in pinned_resources():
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
    write_pins(res_out)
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


def write_test_config():
    folder = os.path.join(target, "test-classes", "com", "android", "tools")
    os.makedirs(folder, exist_ok=True)
    with open(os.path.join(folder, "test_config.properties"), "w", encoding="utf-8") as f:
        f.write("android_merged_manifest=%s\n" % os.path.join(base, "src", "main", "AndroidManifest.xml"))
        f.write("android_resource_apk=%s\n" % os.path.join(target, "resources.ap_"))
        f.write("android_custom_package=com.ralvaria.colostrorrhea\n")


if __name__ == "__main__":
    listed = os.path.join(base, "build", "excluded-sources.txt")
    excluded = {e.strip() for e in open(listed, encoding="utf-8")} if os.path.isfile(listed) else set()
    copy_sources(excluded)
    res_dirs, packages = unpack_aars()
    run_aapt(res_dirs, packages)
    write_test_config()
