// Stand-in for the Nov SDK's reader end-page type (held as a field type only).
package com.bytedance.sdk.nov.core.reader.end

class e_2
