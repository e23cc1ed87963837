/* Stands in for the MSA OAID SDK's native library (libmsaoaidsec.so), which the splash loads
   before the OAID lookup; the host's stand-in exports nothing, as the app calls none of it. */
