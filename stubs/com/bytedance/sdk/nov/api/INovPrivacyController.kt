// Stand-in for the Nov SDK privacy controller type (com.bytedance.sdk.nov.api.INovPrivacyController).
package com.bytedance.sdk.nov.api

interface INovPrivacyController
