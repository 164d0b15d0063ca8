// Stand-in for the EZVIZ SDK's cloud download parameters (here com.oblatix.stream.DownloadCloudParam); passed through only.
package com.oblatix.stream;

public class DownloadCloudParam {
}
