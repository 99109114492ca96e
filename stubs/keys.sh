#!/bin/sh
# Stand-ins' key material, made with keytool under target/stubs (none is committed): the HTTPS
# certificate of the update/downloads and TLS stand-ins, the truststore the program trusts it
# through, and windows-my.p12, the store that the Windows-MY stand-in serves: one valid and one
# expired certificate, whose keys open with the password senha123 alone.
set -e
cd "$(dirname "$0")/.."
d=target/stubs
[ -f $d/windows-my.p12 ] && exit 0
rm -rf $d && mkdir -p $d
keytool -genkeypair -keystore $d/servidor.p12 -storepass stubs123 -alias servidor -keyalg RSA -validity 3650 \
  -dname CN=stand-ins -ext SAN=dns:updates.example,dns:downloads.example,dns:localhost
keytool -exportcert -keystore $d/servidor.p12 -storepass stubs123 -alias servidor -file $d/servidor.cer
keytool -importcert -noprompt -keystore $d/truststore.p12 -storepass stubs123 -alias servidor -file $d/servidor.cer
# certificates readable without a password, as the Windows store lists them; keys still need theirs
p="-J-Dkeystore.pkcs12.certProtectionAlgorithm=NONE -J-Dkeystore.pkcs12.macAlgorithm=NONE"
keytool $p -genkeypair -keystore $d/windows-my.p12.tmp -storepass senha123 -alias valido -keyalg RSA -validity 730 \
  -dname "CN=EMPRESA TESTE LTDA:12345678000199, O=ICP-Brasil, C=BR"
keytool $p -genkeypair -keystore $d/windows-my.p12.tmp -storepass senha123 -alias vencido -keyalg RSA -startdate -2y -validity 30 \
  -dname "CN=EMPRESA ANTIGA LTDA:98765432000155, O=ICP-Brasil, C=BR"
mv $d/windows-my.p12.tmp $d/windows-my.p12
