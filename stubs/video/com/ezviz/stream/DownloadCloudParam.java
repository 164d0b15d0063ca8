// Stand-in for the EZVIZ SDK's cloud download parameters (com.ezviz.stream.DownloadCloudParam); passed through only.
package com.ezviz.stream;

public class DownloadCloudParam {
}
